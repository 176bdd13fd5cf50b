// Stand-in for com.inet.viewer.PromptData of the i-net report viewer: a report parameter that the user is asked for.
package com.inet.viewer;

public class PromptData {
}
