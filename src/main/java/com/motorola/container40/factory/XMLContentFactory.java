/*
 * Builds the app's screen model from an XML descriptor and writes menu action changes back to it.
 * A single instance, created through getInstance, copies the descriptor from the assets into
 * app-private storage when no copy exists yet, then streams that copy through a SAX parser with
 * itself as handler. startElement creates the model object for each tag and reads its attributes,
 * and endElement attaches it to its parent, filtering by screen resolution and NFC. The getters
 * then expose the parsed header, menu items, tabs, widget, about data and page indicator.
 * saveNewActionState reopens the stored copy as a DOM tree, edits one action element found through
 * positions recorded during parsing, and rewrites the file.
 */
package com.motorola.container40.factory;

import android.content.Context;

import com.motorola.container40.model.About;
import com.motorola.container40.model.Action;
import com.motorola.container40.model.Content;
import com.motorola.container40.model.Header;
import com.motorola.container40.model.Info;
import com.motorola.container40.model.Line;
import com.motorola.container40.model.MenuItem;
import com.motorola.container40.model.PageIndicator;
import com.motorola.container40.model.Plmn;
import com.motorola.container40.model.Tab;
import com.motorola.container40.model.Widget;
import com.motorola.container40.model.WidgetAction;
import com.motorola.container40.model.WidgetContent;
import com.motorola.container40.telcel.R;
import com.motorola.container40.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Serves as its own SAX handler, so the partly built objects of the elements being parsed are kept
 * in the instance fields below between callbacks.
 */
public class XMLContentFactory extends DefaultHandler implements
        IContentFactory {

    /**
     * Name used both for the bundled asset and for the app-private copy that is parsed and
     * rewritten.
     */
    public static final String XML_DESCRIPTOR_FILE_NAME = "container_latam.xml";
    /*
     * SIDE_BAR CONFIG
     */
    private static final int SIDEBAR_ENABLE = 0;
    /**
     * Row indexes into LINE_MODELS: row 0 holds the layouts used when menu items exist, and row 1
     * holds the variants without a side bar.
     */
    private static final int SIDEBAR_DISABLE = 1;

    /**
     * MAIN LINE MODELS
     */
    private static final int[][] LINE_MODELS = {
            {
                    R.layout.line_model1,
                    R.layout.line_model2,
                    R.layout.line_model3,
                    R.layout.line_model4,
                    R.layout.line_model5,
                    R.layout.line_model6 },
            {
                    R.layout.line_model1_no_side_bar,
                    R.layout.line_model2_no_side_bar,
                    R.layout.line_model3_no_side_bar,
                    R.layout.line_model4_no_side_bar,
                    R.layout.line_model5_no_side_bar,
                    R.layout.line_model6_no_side_bar
            }
    };

    /**
     * Column indexes into LINE_MODELS, one per model1 to model6 tag. For example, model3 in a
     * document without listed menu items resolves to LINE_MODELS[1][2], line_model3_no_side_bar.
     */
    private static final int LINE_MODE_1 = 0;
    private static final int LINE_MODE_2 = 1;
    private static final int LINE_MODE_3 = 2;
    private static final int LINE_MODE_4 = 3;
    private static final int LINE_MODE_5 = 4;
    private static final int LINE_MODE_6 = 5;

    /**
     * Closing this tag ends the parse, and the temporary element fields are cleared at that point.
     */
    private static final String XML_ROOT_TAG = "main";

    /**
     * Kept for the resolution and NFC checks made as elements close.
     */
    private Context mContext;

    private List<MenuItem> mMenuItemList;
    private List<Tab> mTabList;

    private Info mInfo;
    private Header mHeader;
    private Widget mWidget;
    private About mAbout;
    private PageIndicator mPageIndicator;

    /**
     * Elements currently being built. Each start tag replaces the matching field and the end tag
     * hands it to its parent, so nesting in the descriptor decides which objects get linked.
     */
    private MenuItem mMenuItem;
    /**
     * Counts only undraggable items that passed the resolution filter and so sit in mMenuItemList.
     */
    private int mUndraggableItensSize;
    /**
     * For each item of mMenuItemList, the position of its action among the document's action
     * elements, which saveNewActionState edits.
     */
    private List<Integer> mMenuActionIndex;
    /**
     * Number of action start tags seen since the document began. It is not reset by menuItems, so
     * recorded positions count action elements across the whole document.
     */
    private int mActionCount;

    private Tab mTab;
    private Line mLine;
    private List<Line> mLineList;

    private Content mContent;
    private List<Content> mContentList;

    private Action mAction;
    private List<Plmn> mPlmnList;
    private Plmn mPlmn;

    private WidgetContent mWidgetContent;

    /**
     * Single shared instance; it holds the Context of the first caller.
     */
    private static XMLContentFactory sInstance;

    private XMLContentFactory(Context context) {
        mContext = context;
        loadXML(context);
    }

    /**
     * Parses the descriptor only on the first call or after destroyFactory. Later calls ignore
     * their context argument.
     */
    public static XMLContentFactory getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new XMLContentFactory(context);
        }
        return sInstance;
    }

    @Override
    public void startDocument() throws SAXException {
        // Resets the menu lists and counters so the action bookkeeping starts from zero for each
        // parse.
        mMenuItemList = new ArrayList<MenuItem>();
        mMenuActionIndex = new ArrayList<Integer>();
        mActionCount = 0;
        mUndraggableItensSize = 0;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // A menuItems element restarts the menu list and its action index and sets the colours
        // shared by every MenuItem, while mActionCount keeps running.
        if (localName.equals("menuItems")) {
            mMenuItemList = new ArrayList<MenuItem>();
            mMenuActionIndex = new ArrayList<Integer>();
            mUndraggableItensSize = 0;
            loadStaticAttrMenuItem(attributes);
        }
        else if (localName.equals("menuItemUndraggable")) {
            mMenuItem = new MenuItem();
            loadAttrMenuItem(attributes);
        }
        else if (localName.equals("menuItem")) {
            mMenuItem = new MenuItem();
            loadAttrMenuItem(attributes);
        }
        else if (localName.equals("header")) {
            mHeader = new Header();
            loadAttrHead(attributes);
        }
        else if (localName.equals("pageIndicator")) {
            mPageIndicator = new PageIndicator();
            loadAttrPageIndicator(attributes);
        }
        else if (localName.equals("tabs")) {
            mTabList = new ArrayList<Tab>();
        }
        else if (localName.equals("tab")) {
            // The tab layout depends on whether any menu item has been listed so far, so menu
            // items must come before tabs in the document for the side-bar layouts to be chosen.
            mTab = new Tab(attributes.getValue("title"));
            if (hasSideBar())
                mTab.setLayoutID(R.layout.main_layout_tab);
            else
                mTab.setLayoutID(R.layout.main_layout_tab_no_side_bar);
            mLineList = new ArrayList<Line>();
        }
        else if (localName.equals("line")) {
            mContentList = new ArrayList<Content>();
            loadAttrLine(attributes);
        }
        else if (localName.equals("lineItem")) {
            // Creates the Line that the following modelN tags give a layout to.
            mLine = new Line();
        }
        else if (localName.equals("model1")) {
            setLineModel(LINE_MODE_1);
        }
        else if (localName.equals("model2")) {
            setLineModel(LINE_MODE_2);
        }
        else if (localName.equals("model3")) {
            setLineModel(LINE_MODE_3);
        }
        else if (localName.equals("model4")) {
            setLineModel(LINE_MODE_4);
        }
        else if (localName.equals("model5")) {
            setLineModel(LINE_MODE_5);
        }
        else if (localName.equals("model6")) {
            setLineModel(LINE_MODE_6);
        }
        else if (localName.equals("content")) {
            mContent = new Content();
            loadAttrContent(attributes);
        }
        else if (localName.equals("info")) {
            mInfo = new Info();
            loadAttrInfo(attributes);
        }
        else if (localName.equals("action")) {
            mAction = new Action();
            // Counted before the attributes are read, so mActionCount - 1 is this action's
            // zero-based position in the document.
            mActionCount++;
            loadAttrAction(attributes);
            // Plmn entries nested in this action collect here and are attached when the action
            // closes.
            mPlmnList = new ArrayList<Plmn>();
        }
        else if (localName.equals("plmn")) {
            mPlmn = new Plmn();
            loadAttrPlmn(attributes);
        }

        else if (localName.equals("widget")) {
            mWidget = new Widget();
            loadAttrWidget(attributes);
        }
        else if (localName.equals("contentWidget")) {
            mWidgetContent = new WidgetContent();
            loadAttrWidgetContent(attributes);
        }
        else if (localName.equals("about")) {
            mAbout = new About();
            loadAttrAbout(attributes);
        }
    }

    /**
     * Picks the layout from LINE_MODELS, using the side-bar row decided by the menu items listed
     * so far and the column of the model tag.
     */
    private void setLineModel(int lineMode) {
        if (hasSideBar())
            mLine.setLayoutID(LINE_MODELS[SIDEBAR_ENABLE][lineMode]);
        else
            mLine.setLayoutID(LINE_MODELS[SIDEBAR_DISABLE][lineMode]);
    }

    /**
     * parse item from widget content
     * 
     * @param attributes
     */
    private void loadAttrWidgetContent(Attributes attributes) {
        // Each contentWidget carries its own WidgetAction, built from its command and action
        // attributes.
        mWidgetContent.setDescription(attributes.getValue("description"));
        mWidgetContent.setImage(attributes.getValue("image"));
        WidgetAction action = new WidgetAction();
        action.setCommand(attributes.getValue("command"));
        action.setType(attributes.getValue("action"));
        mWidgetContent.setAction(action);
    }

    /**
     * parse widget attributes
     * 
     * @param attributes
     */
    private void loadAttrWidget(Attributes attributes) {
        mWidget.setBackground(attributes.getValue("background"));
        mWidget.setActionBottomRight(attributes.getValue("actionBottomRight"));
        mWidget.setCommandBottomRight(attributes.getValue("commandBottomRight"));
        mWidget.setCommandTopRight(attributes.getValue("commandTopRight"));
        mWidget.setActionTopRight(attributes.getValue("actionTopRight"));
    }

    /**
     * parse info
     * 
     * @param attributes
     */
    private void loadAttrInfo(Attributes attributes) {
        mInfo.setImage(attributes.getValue("image"));
        mInfo.setMessage(attributes.getValue("message"));
        mInfo.setTitle(attributes.getValue("title"));
    }

    /**
     * parse about attributes
     * 
     * @param attributes
     */
    private void loadAttrAbout(Attributes attributes) {
        mAbout.setBackground(attributes.getValue("background"));
        mAbout.setTextTitleColor(attributes.getValue("textTitleColor"));
        mAbout.setTextDescriptionColor(attributes.getValue("textDescriptionColor"));
    }

    /**
     * parse to attribute to line object
     * 
     * @param attributes
     */
    private void loadAttrLine(Attributes attributes) {
        // Only the exact lowercase string true sets a flag. A missing attribute leaves the Line's
        // own default in place.
        String showHD = attributes.getValue("showInHD");
        if (showHD != null)
            mLine.setShowInHD(showHD.equals(Boolean.toString(true)));

        String showLowResolution = attributes.getValue("showInLowResolution");
        if (showLowResolution != null)
            mLine.setShowInLowResolution(showLowResolution.equals(Boolean.toString(true)));

        String nfcRequired = attributes.getValue("nfcRequired");
        if (nfcRequired != null)
            mLine.setNFCRequired(nfcRequired.equals(Boolean.toString(true)));
    }

    /**
     * Runs for every closing tag. After the dispatch, whenever mMenuItemList has grown past
     * mMenuActionIndex, the position of the latest action is recorded. Example: items A, B and C
     * each hold one action, and B is hidden at this resolution. A closes with count 1 and records
     * 0, B adds nothing, and C closes with count 3 and records 2, so menu index 1 maps to the
     * third action.
     */
    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (localName.equals("menuItem")) {
            // NFC-dependent items are kept only when the device reports NFC; undraggable items
            // skip this check.
            boolean isNFCRequired = mMenuItem.isNFCRequired();
            if (!isNFCRequired || (isNFCRequired && Util.isNfcAvailable(mContext)))
                addMenuItem();
        }
        else if (localName.equals("menuItemUndraggable")) {
            addMenuItemUndraggable();
        }
        else if (localName.equals("content")) {
            // Links the most recently parsed action, normally the one nested in this content.
            mContent.setAction(mAction);
            mContentList.add(mContent);
        }
        else if (localName.equals("plmn")) {
            mPlmnList.add(mPlmn);
        }
        else if (localName.equals("action")) {
            mAction.setPlmnList(mPlmnList);
        }
        else if (localName.equals("line")) {
            // Hands the tab its line list; the same list object keeps growing as later lines are
            // added.
            mTab.setLines(mLineList);
        }
        else if (localName.equals("lineItem")) {
            // The line receives the current content list and is then kept only if its resolution
            // flag allows.
            mLine.setItems(mContentList);
            addLine();
        }
        else if (localName.equals("info")) {
            mContent.setInfo(mInfo);
        }
        else if (localName.equals("tab")) {
            mTabList.add(mTab);
        }
        else if (localName.equals("contentWidget")) {
            mWidget.addWidgetContent(mWidgetContent);
        }
        else if (localName.equals(XML_ROOT_TAG)) {
            // Drops references to the temporary builder objects once the root closes; the finished
            // lists and models stay.
            clearListUnused();
        }
        // A menu item just listed has the latest action
        if (mMenuItemList.size() > mMenuActionIndex.size())
            mMenuActionIndex.add(mActionCount - 1);
    }

    /**
     * Add a draggable menu item conforme your device resolution
     */
    private void addMenuItem() {
        // The item takes the latest action, which its nested action element has just set.
        mMenuItem.setAction(mAction);

        // Only one visibility flag is checked, chosen by Util.isHDResolution. An item hidden here
        // leaves no entry in mMenuItemList or mMenuActionIndex.
        if (Util.isHDResolution(mContext)) {
            if (mMenuItem.isShowInHD())
                mMenuItemList.add(mMenuItem);
        }
        else {
            if (mMenuItem.isShowInLowResolution())
                mMenuItemList.add(mMenuItem);
        }
    }

    /**
     * Add a menu item which is undraggable item
     */
    private void addMenuItemUndraggable() {
        mMenuItem.setAction(mAction);
        if (Util.isHDResolution(mContext)) {
            if (mMenuItem.isShowInHD()) {
                mMenuItemList.add(mMenuItem);
                // Counted only when the item is actually listed.
                mUndraggableItensSize++;
            }
        }
        else {
            if (mMenuItem.isShowInLowResolution()) {
                mMenuItemList.add(mMenuItem);
                mUndraggableItensSize++;
            }
        }
    }

    /**
     * add line conforme your device resolution
     */
    private void addLine() {
        // Same resolution rule as for menu items; a hidden line never reaches the tab.
        if (Util.isHDResolution(mContext)) {
            if (mLine.isShowInHD())
                mLineList.add(mLine);
        }
        else {
            if (mLine.isShowInLowResolution())
                mLineList.add(mLine);
        }
    }

    private void clearListUnused() {
        mWidgetContent = null;
        mMenuItem = null;
        mInfo = null;
        mTab = null;
        mLine = null;
        mContentList = null;
    }

    /**
     * parse content from XML file
     * 
     * @param attributes
     */
    private void loadAttrContent(Attributes attributes) {
        mContent.setImage(attributes.getValue("image"));
    }

    /**
     * parse action from XML file
     * 
     * @param attributes
     */
    private void loadAttrAction(Attributes attributes) {
        // The default type and command are the attributes that saveNewActionState later rewrites.
        // commandDefaultExtra is read here but never written back.
        mAction.setType(attributes.getValue("actionDefault"));
        mAction.setCommand(attributes.getValue("commandDefault"));
        mAction.setCommandExtra(attributes.getValue("commandDefaultExtra"));
    }

    /**
     * parse plmn from XML file
     * 
     * @param attributes
     */
    private void loadAttrPlmn(Attributes attributes) {
        mPlmn.setAction(attributes.getValue("action"));
        mPlmn.setCommand(attributes.getValue("command"));
        mPlmn.setCommandExtra(attributes.getValue("commandExtra"));
        mPlmn.setMcc(attributes.getValue("mcc"));
        mPlmn.setMnc(attributes.getValue("mnc"));
    }

    /**
     * parse attribute pageIndicator from XML file
     * 
     * @param attributes
     */
    private void loadAttrPageIndicator(Attributes attributes) {
        mPageIndicator.setBackgroundColor(attributes.getValue("backgroundColor"));
        mPageIndicator.setFootIndicatorLineColor(attributes.getValue("footIndicatorLineColor"));
        mPageIndicator.setFootIndicatorUnderlineColor(attributes
                .getValue("footIndicatorUnderlineColor"));
        mPageIndicator.setTitleColor(attributes.getValue("titleColor"));
        mPageIndicator.setTitleColorSelected(attributes.getValue("titleColorSelected"));
    }

    /**
     * parse attribute header from XML file
     * 
     * @param attributes
     */
    private void loadAttrHead(Attributes attributes) {
        mHeader.setBackground(attributes.getValue("background"));
        mHeader.setLogo(attributes.getValue("logo"));
        mHeader.setHomeIcon(attributes.getValue("home_icon"));
        mHeader.setHomeIconPressed(attributes.getValue("home_icon_pressed"));
        mHeader.setHomeIconDisabled(attributes.getValue("home_icon_disabled"));
        mHeader.setSettingsIcon(attributes.getValue("settings_icon"));
        mHeader.setSettingsIconPressed(attributes.getValue("settings_icon_pressed"));
        mHeader.setAboutIcon(attributes.getValue("about_icon"));
        mHeader.setAboutIconPressed(attributes.getValue("about_icon_pressed"));
    }

    /**
     * Load static attributes from menuItem
     * 
     * @param attributes
     */
    private void loadStaticAttrMenuItem(Attributes attributes) {
        // These are static fields on MenuItem, so every item shares them and a later menuItems
        // element overwrites them.
        MenuItem.sColorText = attributes.getValue("colorText");
        MenuItem.sColorBgText = attributes.getValue("colorBgText");
        MenuItem.sColorBgIcon = attributes.getValue("colorBgIcon");
    }

    /**
     * parse attribute menuItem from XML file when startElement menuItem
     * 
     * @param attributes
     */
    private void loadAttrMenuItem(Attributes attributes) {
        mMenuItem.setTitle(attributes.getValue("title"));
        mMenuItem.setDescription(attributes.getValue("description"));
        mMenuItem.setIconPath(attributes.getValue("icon"));

        // As for lines, mandatory and the visibility flags become true only for the exact string
        // true.
        String mandatory = attributes.getValue("mandatory");
        if (mandatory != null)
            mMenuItem.setMandatory(mandatory.equals(Boolean.toString(true)));

        String showHD = attributes.getValue("showInHD");
        if (showHD != null)
            mMenuItem.setShowInHD(showHD.equals(Boolean.toString(true)));

        String showLowResolution = attributes.getValue("showInLowResolution");
        if (showLowResolution != null)
            mMenuItem.setShowInLowResolution(showLowResolution.equals(Boolean.toString(true)));

        String nfcRequired = attributes.getValue("nfcRequired");
        if (nfcRequired != null)
            mMenuItem.setNFCRequired(nfcRequired.equals(Boolean.toString(true)));

    }

    /**
     * parse the XML descriptor file, copied from the assets on first use
     * 
     * @param context
     */
    private void loadXML(Context context) {
        // Every error is only printed, and the factory keeps whatever the handler had built before
        // the failure.
        try {
            SAXParserFactory spf = SAXParserFactory.newInstance();
            spf.setNamespaceAware(true);
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
            // do not resolve external entities, where the parser supports it
            try {
                // Turns off external entity resolution. A parser that rejects a feature throws
                // SAXException, which is printed, and parsing still goes ahead.
                xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            }
            catch (SAXException e) {
                e.printStackTrace();
            }
            xr.setContentHandler(this);
            // Once the private copy exists, it is the one parsed. Edits saved by
            // saveNewActionState therefore survive restarts, and a changed asset is not picked up
            // while the copy exists.
            File file = context.getFileStreamPath(XML_DESCRIPTOR_FILE_NAME);

            if (!file.exists()) {
                InputStream is = context.getAssets().open(XML_DESCRIPTOR_FILE_NAME);
                saveFileTmp(context, is);
                is.close();
            }
            FileInputStream fis = context.openFileInput(XML_DESCRIPTOR_FILE_NAME);
            // Parsing runs this object's startDocument, startElement and endElement callbacks
            // before returning.
            xr.parse(new InputSource(fis));
            fis.close();
        }
        catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        catch (SAXException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes the asset into app-private storage under the descriptor name, replacing any existing
     * file. A copy that fails is deleted, so the next start copies the asset again.
     */
    private void saveFileTmp(Context ctx, InputStream is) {

        try {

            // MODE_PRIVATE replaces any existing file of this name.
            FileOutputStream fos = ctx.openFileOutput(XML_DESCRIPTOR_FILE_NAME,
                    Context.MODE_PRIVATE);
            byte[] data = new byte[is.available()];
            is.read(data);
            fos.write(data);
            fos.close();
        }
        catch (Exception e) {
            e.printStackTrace();
            ctx.deleteFile(XML_DESCRIPTOR_FILE_NAME);
        }
    }

    @Override
    public List<MenuItem> getMenuItemList() {
        // Returns the live list, already filtered by resolution and NFC.
        return mMenuItemList;
    }

    @Override
    public Header getHeader() {
        return mHeader;
    }

    @Override
    public PageIndicator getPageIndicator() {
        return mPageIndicator;
    }

    @Override
    public List<Tab> getTabList() {
        return mTabList;
    }

    @Override
    public Widget getWidget() {
        return mWidget;
    }

    @Override
    public boolean hasSideBar() {
        // Reflects only the items listed so far, so its answer changes during parsing. After
        // parsing it is true when at least one item survived filtering.
        return mMenuItemList.size() != 0;
    }

    @Override
    public int getUndraggableItensSize() {
        return mUndraggableItensSize;
    }

    @Override
    public About getAbout() {
        return mAbout;
    }

    @Override
    public int getSizeTab() {
        // Counts the tabs kept in mTabList.
        return mTabList.size();
    }

    @Override
    public void saveNewActionState(Context context, int indexMenu, Action action) {
        // Edits only the stored copy. The in-memory menu items keep their old action until a new
        // instance parses the file again.
        try {
            DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
            // Entity references stay unexpanded in the tree that is written back.
            docFactory.setExpandEntityReferences(false);
            DocumentBuilder db = docFactory.newDocumentBuilder();

            FileInputStream fis = context.openFileInput(XML_DESCRIPTOR_FILE_NAME);
            Document doc = db.parse(fis);
            fis.close();

            // get the action element of the menu item at the given list index
            Node root = doc.getElementsByTagName(Action.XML_TAG_ACTION).item(mMenuActionIndex.get(indexMenu));

            // An indexMenu outside mMenuActionIndex, or a position beyond the document's action
            // elements, raises an exception. The catch below only prints it, and the file is left
            // unchanged.
            NamedNodeMap attrib = root.getAttributes();

            int sizeMap = attrib.getLength();

            // Changes only attributes that are already present. A missing actionDefault or
            // commandDefault is not added, and commandDefaultExtra keeps its value.
            for (int i = 0; i < sizeMap; i++) {

                Node node = attrib.item(i);

                if ("actionDefault".equals(node.getNodeName())) {
                    node.setNodeValue(action.getTypeStr());
                }
                else if ("commandDefault".equals(node.getNodeName())) {
                    node.setNodeValue(action.getCommand());
                }
            }
            // A default Transformer writes the edited tree back over the stored file.
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            File myPath = context.getFileStreamPath(XML_DESCRIPTOR_FILE_NAME);

            StreamResult result = new StreamResult(myPath);
            DOMSource source = new DOMSource(doc);
            transformer.transform(source, result);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Free Resources Used in this XML managment
     */
    public void destroyFactory() {
        // Clears the shared instance, so the next getInstance builds a new factory and parses the
        // stored file again.
        sInstance = null;
    }
}
