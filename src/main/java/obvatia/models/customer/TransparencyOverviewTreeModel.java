/*
 * Builds a Swing tree that shows, for one customer, six fixed categories under the root: contact
 * persons, cost centers, delivery points, departments, products and wearers. Each category is
 * filled lazily from the customer manager on the app server. setInitialCustomerOverview must run
 * first: it creates the category nodes, marks them unloaded and puts a "Dummy" child under each
 * category the flag string reports as having data, so the tree shows that category as expandable.
 * loadNodeInfo fetches a category once, and loadOverviewInformation swaps the dummy for name-group
 * nodes, each holding one leaf per item. For categories 2 to 5 the fetched lists are kept in data,
 * so isNodeDisabled can map a leaf back to its item and report inactive entries.
 */
package obvatia.models.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.ContactPerson;
import obvatia.bl.customer.CostCenter;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.garment.Wearer;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class TransparencyOverviewTreeModel extends DefaultTreeModel {

    /**
     * Resource bundle for the category labels and for the error message shown when loading fails.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("TransparencyOverview_Res");

    /**
     * The six category nodes directly under the root, in display order; the array position is also
     * the category index used by loadNodeInfo, loadOverviewInformation and isNodeDisabled.
     */
    private DefaultMutableTreeNode[] nodes;

    /**
     * Per category, whether its items have been fetched; setInitialCustomerOverview resets it to
     * all false, so each category is fetched at most once per customer.
     */
    private boolean[] nodeLoaded;

    /**
     * Customer key and type sent to the app server on every category fetch; both are set by
     * setInitialCustomerOverview.
     */
    private long custNumber;
    private int custType;

    /**
     * Loaded item lists keyed by the category index as a string, "2" to "5"; contact persons and
     * cost centers are never stored here because their leaves are never disabled.
     */
    private HashMap data;

    private DTODialogInfo dialogInfo;

    /**
     * Only the root is created here, labelled with rootNode; dialogInfo is handed to the app
     * server proxy on each fetch.
     */
    public TransparencyOverviewTreeModel(DTODialogInfo dialogInfo, String rootNode) {
        super(new DefaultMutableTreeNode(rootNode));
        this.dialogInfo = dialogInfo;
    }

    /**
     * setInitialCustomerOverview
     *
     * @param rootNode DefaultMutableTreeNode
     * @param existsInfo String with a "1" for each category that has information
     * @param customerNumber long
     * @param custType int
     */
    public void setInitialCustomerOverview(DefaultMutableTreeNode rootNode, String existsInfo, long customerNumber, int custType) {
        // Must run before loadNodeInfo, which reads custNumber, custType, nodes and nodeLoaded.
        // existsInfo needs at least six characters, one flag per category in the order below, or
        // substring throws.
        this.custNumber = customerNumber;
        this.custType = custType;

        nodes = new DefaultMutableTreeNode[6];
        nodeLoaded = new boolean[6];

        for (int i = 0; i < 6; i++) {
            nodeLoaded[i] = false;
        }

        //create contactpersons
        nodes[0] = new DefaultMutableTreeNode(res.getString("lblContact_Persons"));
        // insertNodeInto, unlike adding to the node directly, fires the tree model events, so an
        // attached JTree updates.
        insertNodeInto(nodes[0], rootNode, 0);
        //if there is some info about contactpersons then create loading node

        if ("1".equals(existsInfo.substring(0, 1))) {
            // The placeholder child makes the category expandable; loadOverviewInformation removes
            // it again when the real items arrive.
            insertNodeInto(new DefaultMutableTreeNode("Dummy"), nodes[0], 0);
        }
        //create cost centers
        nodes[1] = new DefaultMutableTreeNode(res.getString("lblCost_Centers"));
        insertNodeInto(nodes[1], rootNode, 1);
        //if there is some info about cost centers then create loading node
        if ("1".equals(existsInfo.substring(1, 2))) {
            insertNodeInto(new DefaultMutableTreeNode("Dummy"), nodes[1], 0);
        }
        //create delivery points
        nodes[2] = new DefaultMutableTreeNode(res.getString("lblDelivery_Points"));
        insertNodeInto(nodes[2], rootNode, 2);
        //if there is some info about delivery points then create loading node
        if ("1".equals(existsInfo.substring(2, 3))) {
            insertNodeInto(new DefaultMutableTreeNode("Dummy"), nodes[2], 0);
        }
        //create departments
        nodes[3] = new DefaultMutableTreeNode(res.getString("lblDepartments"));
        insertNodeInto(nodes[3], rootNode, 3);
        //if there is some info about departments then create loading node
        if ("1".equals(existsInfo.substring(3, 4))) {
            insertNodeInto(new DefaultMutableTreeNode("Dummy"), nodes[3], 0);
        }
        //create products
        nodes[4] = new DefaultMutableTreeNode(res.getString("lblProducts"));
        insertNodeInto(nodes[4], rootNode, 4);
        //if there is some info about products then create loading node
        if ("1".equals(existsInfo.substring(4, 5))) {
            insertNodeInto(new DefaultMutableTreeNode("Dummy"), nodes[4], 0);
        }
        //create wearers
        nodes[5] = new DefaultMutableTreeNode(res.getString("lblWearers"));
        insertNodeInto(nodes[5], rootNode, 5);
        //if there is some info about wearers then create loading node
        if ("1".equals(existsInfo.substring(5))) {
            insertNodeInto(new DefaultMutableTreeNode("Dummy"), nodes[5], 0);
        }
        // Clearing the saved lists drops those of a previously shown customer, so isNodeDisabled
        // cannot match leaves against stale items.
        if (data != null) {
            data.clear();
        }
        if (data == null) {
            data = new HashMap();
        }
    }

    /**
     * loadNodeInfo
     *
     * @param node DefaultMutableTreeNode
     * @return boolean true if the information was loaded now
     */
    public boolean loadNodeInfo(DefaultMutableTreeNode node) {
        // The category is taken from the node's position under its parent, so node must be one of
        // the six category nodes. The server is asked for index + 1; for example, delivery points
        // at position 2 are fetched as category 3.
        int index = node.getParent().getIndex(node);
        boolean b = false;
        try {
            // A category that was already fetched is not fetched again; false tells the caller
            // nothing changed.
            if (nodeLoaded[index]) {
                return false;
            } else {
                loadOverviewInformation(
                    ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).getTransparencyOverview(custNumber,
                    custType, index + 1), index);
                // This is set only after the nodes were built, so a failed fetch leaves the
                // category unloaded and a later expand tries again. It is also set when the server
                // returns no items, and then the placeholder stays.
                nodeLoaded[index] = true;
                return true;
            }
        }
        catch (Exception ex) {
            // Any failure, from the server call or from building nodes, is shown in a dialog and
            // counted as not loaded.
            ExceptionHandler.handleWithDialog(ex, res.getString("msgError"));
            return false;
        }
    }

    /**
     * Replaces the loading node of the given category with the loaded items,
     * grouped by name.
     */
    public void loadOverviewInformation(List items, int index) {

        // name holds the label of the current group, indexName counts groups and indexNumber
        // counts leaves inside the current group; each later branch resets them before its own
        // loop.
        String name = null;
        int indexName = 0;
        int indexNumber = 0;
        DefaultMutableTreeNode lastNode = null;
        // Only the categories saved below need the map; it normally already exists from
        // setInitialCustomerOverview.
        if (index > 1 && data == null) {
            data = new HashMap();
        }
        // A null or empty list leaves the tree unchanged, including the placeholder. Otherwise the
        // first child, the placeholder, is removed before the items are inserted from index 0
        // upward.
        if (index == 0 && items != null && !items.isEmpty()) {
            removeNodeFromParent( (DefaultMutableTreeNode)nodes[0].getFirstChild());
            //nodes[0] is ContactPerson leaf
            Iterator it = items.iterator();
            ContactPerson cp = null;
            while (it.hasNext()) {
                //make a node with name from cp
                cp = (ContactPerson) it.next();
                // Items are grouped only while equal names follow each other: a new name node is
                // created whenever the name differs from the previous item's. For names A, A, B, A
                // the category gets three groups: A with two leaves, B, and a second A with one
                // leaf.
                if (name == null || !name.equals(cp.getName())) {
                    name = cp.getName();
                    indexNumber = 0;
                    lastNode = new DefaultMutableTreeNode(name);
                    insertNodeInto(lastNode, nodes[0], indexName++);
                }
                // Each item becomes exactly one leaf, in list order, labelled number(business unit
                // description), e.g. 1042(North). isNodeDisabled relies on both this label format
                // and this one-leaf-per-item order.
                insertNodeInto(new DefaultMutableTreeNode(cp.getCustomer().getNumber() + "(" +
                    cp.getCustomer().getDefaultBU().getDescription() + ")"), lastNode, indexNumber++);
            }
        }

        // Cost centers are grouped by description and, like contact persons, are not saved in
        // data.
        if (index == 1 && items != null && !items.isEmpty()) {
            removeNodeFromParent( (DefaultMutableTreeNode)nodes[1].getFirstChild());
            //nodes[1] is CostCenter leaf
            Iterator it = items.iterator();
            CostCenter cc = null;
            name = null;
            indexName = 0;
            indexNumber = 0;
            lastNode = null;
            while (it.hasNext()) {
                //make a node with name from cc
                cc = (CostCenter) it.next();
                if (name == null || !name.equals(cc.getDescription())) {
                    name = cc.getDescription();
                    indexNumber = 0;
                    lastNode = new DefaultMutableTreeNode(name);
                    insertNodeInto(lastNode, nodes[1], indexName++);
                }
                insertNodeInto(new DefaultMutableTreeNode(cc.getCustomer().getNumber() + "(" +
                    cc.getCustomer().getDefaultBU().getDescription() + ")"), lastNode, indexNumber++);
            }
        }
        if (index == 2 && items != null && !items.isEmpty()) {
            removeNodeFromParent( (DefaultMutableTreeNode)nodes[2].getFirstChild());
            // The list is kept so isNodeDisabled can find the DeliveryPoint behind a leaf by its
            // position.
            data.put("2", items);
            //nodes[2] is DeliveryPoint leaf
            Iterator it = items.iterator();
            DeliveryPoint dp = null;
            name = null;
            indexName = 0;
            indexNumber = 0;
            lastNode = null;
            while (it.hasNext()) {
                //make a node with name from dp
                dp = (DeliveryPoint) it.next();
                if (name == null || !name.equals(dp.getDescription())) {
                    name = dp.getDescription();
                    indexNumber = 0;
                    lastNode = new DefaultMutableTreeNode(name);
                    insertNodeInto(lastNode, nodes[2], indexName++);
                }
                insertNodeInto(new DefaultMutableTreeNode(dp.getCustomer().getNumber() + "(" +
                    dp.getCustomer().getDefaultBU().getDescription() + ")"), lastNode, indexNumber++);
            }

        }

        if (index == 3 && items != null && !items.isEmpty()) {
            removeNodeFromParent( (DefaultMutableTreeNode)nodes[3].getFirstChild());
            // Departments are grouped by description and saved under key "3".
            data.put("3", items);
            //nodes[3] is Department leaf
            Iterator it = items.iterator();
            Department dept = null;
            name = null;
            indexName = 0;
            indexNumber = 0;
            lastNode = null;
            while (it.hasNext()) {
                //make a node with name from dept
                dept = (Department) it.next();
                if (name == null || !name.equals(dept.getDescription())) {
                    name = dept.getDescription();
                    indexNumber = 0;
                    lastNode = new DefaultMutableTreeNode(name);
                    insertNodeInto(lastNode, nodes[3], indexName++);
                }
                insertNodeInto(new DefaultMutableTreeNode(dept.getCustomer().getNumber() + "(" +
                    dept.getCustomer().getDefaultBU().getDescription() + ")"), lastNode, indexNumber++);
            }
        }
        if (index == 4 && items != null && !items.isEmpty()) {
            removeNodeFromParent( (DefaultMutableTreeNode)nodes[4].getFirstChild());
            data.put("4", items);
            //nodes[4] is Product leaf
            Iterator it = items.iterator();
            ProductListPerCustomer plpc = null;
            name = null;
            indexName = 0;
            indexNumber = 0;
            lastNode = null;
            while (it.hasNext()) {
                //make a node with name from plpc
                plpc = (ProductListPerCustomer) it.next();
                // Products are grouped by their description in the current user language.
                if (name == null || !name.equals(plpc.getProduct().getDescription(ABSSettings.getCurrentLanguage()).
                    getDescription())) {
                    name = plpc.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                    indexNumber = 0;
                    lastNode = new DefaultMutableTreeNode(name);
                    insertNodeInto(lastNode, nodes[4], indexName++);
                }
                insertNodeInto(new DefaultMutableTreeNode(plpc.getCustomer().getNumber() + "(" +
                    plpc.getCustomer().getDefaultBU().getDescription() + ")"), lastNode, indexNumber++);
            }
        }
        if (index == 5 && items != null && !items.isEmpty()) {
            removeNodeFromParent( (DefaultMutableTreeNode)nodes[5].getFirstChild());
            data.put("5", items);
            //nodes[5] is Wearer leaf
            Iterator it = items.iterator();
            Wearer w = null;
            name = null;
            indexName = 0;
            indexNumber = 0;
            lastNode = null;
            while (it.hasNext()) {
                //make a node with name from w
                w = (Wearer) it.next();
                // Wearers are grouped by full name.
                if (name == null || !name.equals(w.getFullName())) {
                    name = w.getFullName();
                    indexNumber = 0;
                    lastNode = new DefaultMutableTreeNode(name);
                    insertNodeInto(lastNode, nodes[5], indexName++);
                }
                insertNodeInto(new DefaultMutableTreeNode(w.getCustomer().getNumber() + "(" +
                    w.getCustomer().getDefaultBU().getDescription() + ")"), lastNode, indexNumber++);
            }
        }
    }

    /**
     * isNodeDisabled
     *
     * @param node DefaultMutableTreeNode
     * @return boolean
     */
    public boolean isNodeDisabled(DefaultMutableTreeNode node) {
        // Only leaves at depth 3 can be disabled (root 0, category 1, name group 2); a null node
        // or any other depth is never disabled.
        if (node == null) {
            return false;
        }
        int level = node.getLevel();
        if (level != 3) {
            return false;
        }

        DefaultMutableTreeNode parent = (DefaultMutableTreeNode) node.getParent();
        if (parent != null) {
            DefaultMutableTreeNode grandParent = (DefaultMutableTreeNode) parent.getParent();
            if (grandParent != null) {

                // Get the number, bu, and the childnode's index in the List
                String s = node.toString();
                // The leaf text is split as number before "(" and the text between "(" and the
                // last character as the business unit. The leaf shows the business unit
                // description, and isNodeActive compares it with that description.
                int index = s.indexOf("(");
                // For "1042(North)" the first "(" is at position 4, giving number "1042" and bu
                // "North"; a leaf without "(" would make indexOf return -1 and substring throw.
                String number = s.substring(0, index);
                String bu = s.substring(index + 1, s.length() - 1);

                //to get the right index in the list we have to know
                //the number of children of the grandparent before
                //the parent node
                int countGPChildBefParent = 0;
                // The item's position in the saved list equals the number of leaves in all earlier
                // groups of the category plus the leaf's position in its own group. With groups of
                // 2 and 3 leaves, the second leaf of the second group maps to item 2 + 1 = 3.
                for (int i = 0; i < grandParent.getIndex(parent);
                    i++) {
                    countGPChildBefParent += grandParent.getChildAt(i).
                        getChildCount();
                }
                // Contact persons and cost centers are never disabled; the other categories are
                // disabled when their item is not active.
                if (grandParent.equals(nodes[0])) {
                    //contactpersoon
                    return false;
                }
                else if (grandParent.equals(nodes[1])) {
                    //cost center
                    return false;
                }

                else if (grandParent.equals(nodes[2])) {
                    return !isNodeActive(2, number, bu,
                                         countGPChildBefParent + parent.getIndex(node));
                }
                else if (grandParent.equals(nodes[3])) {
                    return !isNodeActive(3, number, bu,
                                         countGPChildBefParent + parent.getIndex(node));
                }
                else if (grandParent.equals(nodes[4])) {
                    return !isNodeActive(4, number, bu,
                                         countGPChildBefParent + parent.getIndex(node));
                }
                else if (grandParent.equals(nodes[5])) {
                    return !isNodeActive(5, number, bu,
                                         countGPChildBefParent + parent.getIndex(node));
                }
            }
        }
        // Reached only when a depth-3 node lies under none of the six category nodes.
        return true;
    }

    /**
     * isNodeActive
     */
    private boolean isNodeActive(int index, String number, String bu, int nodeIndex) {
        // Returns true, meaning not disabled, when the category has no saved list, or when the
        // leaf's number and business unit do not match the item at nodeIndex.
        if (index == 2) {
            ArrayList items = (ArrayList) data.get("2");
            if (items == null || items.isEmpty() || items.size() < nodeIndex) {
                return true;
            }
            DeliveryPoint dp = (DeliveryPoint) items.get(nodeIndex);
            // Every category is matched by its customer number as a string and the business unit
            // description, as shown in the leaf.
            if (String.valueOf(dp.getCustomer().getNumber()).equals(number) &&
                dp.getCustomer().getDefaultBU().getDescription().equals(bu)) {
                return dp.isActive();
            }
        }
        else if (index == 3) {
            ArrayList items = (ArrayList) data.get("3");
            if (items == null || items.isEmpty() || items.size() < nodeIndex) {
                return true;
            }
            Department dp = (Department) items.get(nodeIndex);
            if ( String.valueOf(dp.getCustomer().getNumber()).equals(number) &&
                dp.getCustomer().getDefaultBU().getDescription().equals(bu)) {
                return dp.isActive();
            }

        }
        else if (index == 4) {
            ArrayList items = (ArrayList) data.get("4");
            if (items == null || items.isEmpty() || items.size() < nodeIndex) {
                return true;
            }
            ProductListPerCustomer p = (ProductListPerCustomer) items.get(nodeIndex);
            if (String.valueOf(p.getCustomer().getNumber()).equals(number) &&
                p.getCustomer().getDefaultBU().getDescription().equals(bu)) {
                // Products use the active flag of the product itself, not of the per-customer
                // entry.
                return p.getProduct().isActive();
            }
        }
        else if (index == 5) {
            // A wearer counts as active when compareSQLDates returns zero or less both for the
            // active date against today and for today against the inactive date.
            Date currentDate = new Date(System.currentTimeMillis());
            ArrayList items = (ArrayList) data.get("5");
            if (items == null || items.isEmpty() || items.size() < nodeIndex) {
                return true;
            }
            Wearer w = (Wearer) items.get(nodeIndex);
            if ( String.valueOf(w.getCustomer().getNumber()).equals(number) &&
                w.getCustomer().getDefaultBU().getDescription().equals(bu)) {
                return (ABSDateUtils.compareSQLDates(w.getDateActive(), currentDate) <= 0 &&
                        ABSDateUtils.compareSQLDates(currentDate, w.getDateInactive()) <= 0);
            }
        }
        return true;
    }
}
