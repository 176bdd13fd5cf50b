/*
 * Returns a new mark or unmark button for each of the four MarkButtonType values on every call.
 * Any other value throws UnsupportedOperationException, and a null type throws
 * NullPointerException from the enum switch.
 */
package obvatia.swing.button;

public
class JABSMarkButtonFactory
        {
        public
   JABSMarkButtonFactory() {
        super();
    }
      public    JABSMarkButton getMarkButton(MarkButtonType mbType){
                    JABSMarkButton mButton;
                    switch (mbType){
                        case MARK_ALL:
                          mButton =
                                new JABSMarkAllButton();
                            break;
                        case MARK_SELECTED:
                            mButton =
                                new JABSMarkSelectedButton();
                            break;
                        case UNMARK_ALL:
                            mButton =
                            new JABSUnmarkAllButton();
                            break;
                        case UNMARK_SELECTED:
                            mButton =
                            new JABSUnmarkSelectedButton();
                            break;
                        default:
                            throw new UnsupportedOperationException();
                    }
         return mButton;
     }
}
