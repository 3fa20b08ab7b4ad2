/*
 * Wraps an FXML-loaded screen pane and, once init runs, looks up its named nodes and wraps them as
 * screen elements, labels, buttons, ad places, timer and date labels that callers read through
 * getters. The lookup helpers turn a plain name into an id selector and fall back to stub wrappers
 * or null when a node is absent or of another type. init must run after FXML injection sets
 * rootPane and before setLangButton, which dereferences the language buttons that init fills.
 * Visibility is held in an observable property that starts false.
 */
package plfx.screen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.ObservableList;
import javafx.collections.ObservableMap;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.web.WebView;

import org.apache.commons.lang.StringUtils;

import plfx.adv.AdPlace;
import plfx.adv.AdvancedAdPlace;
import plfx.adv.SimpleAdPlace;
import plfx.adv.depr.Area;
import plfx.adv.depr.BorderPaneArea;
import plfx.controller.lang.Lang;
import plfx.element.ComplexSButton;
import plfx.element.CompositeLabel;
import plfx.element.CompositeSProgressIndicator;
import plfx.element.DateSLabel;
import plfx.element.FxInitException;
import plfx.element.ImageSLabel;
import plfx.element.SButton;
import plfx.element.SLabel;
import plfx.element.SProgressIndicator;
import plfx.element.SimpleCompositeLabel;
import plfx.element.SimpleSButton;
import plfx.element.SimpleSLabel;
import plfx.element.WebViewSLabel;
import plfx.msg.ScreenElement;
import plfx.msg.ScreenElementExtractor;
import plfx.screen.menu.button.ComplexMenuButton;
import plfx.screen.menu.button.MenuButton;
import plfx.screen.menu.button.SimpleMenuButton;
import plfx.screen.menu.button.TagComplexMenuButton;

public class BaseFxScreenTemplate implements FxScreenTemplate {
	
	/**
	 * Style class marking the language button that matches the current locale.
	 */
	public static final String LANG_CHANGE_BUTTON_SELECTED = "lang-change-btn-selected";
	
	@FXML
	protected Pane rootPane;
	
	@FXML
	protected ProgressIndicator progressIndicator;
	@FXML
	protected ProgressBar progressBar;
	
	/**
	 * Elements extracted from the pane by init, plus the menu buttons that searchMenuButton
	 * registers.
	 */
	private List<ScreenElement> elements;
	/**
	 * Elements added from outside through getDynamicElements; getElements returns both lists
	 * merged.
	 */
	private List<ScreenElement> dynamicElements;
	private String screenId;
	private SLabel sTimeoutLabel;
	private SProgressIndicator sProgressIndicator;
	private List<AdPlace> adPlaces;
	private String bundleId;
	private SButton nextLang;
	private SButton selectLang;
	private List<SButton> langButtons;
	/**
	 * Language style class last put on the next-language button, removed before the new one is
	 * added.
	 */
	private String oldstyle;
	private List<SLabel> timers;
	private List<DateSLabel> dates;
	/**
	 * Action buttons keyed by node id; a later node with the same id replaces an earlier one.
	 */
	private Map<String, SButton> actions;
	private BooleanProperty visible;
	
	public BaseFxScreenTemplate(String screenId, String bundleId) {
		if (screenId == null || screenId.isEmpty()){
			throw new IllegalArgumentException("Id must be specify");
		}
		if (bundleId == null || bundleId.isEmpty()){
			throw new IllegalArgumentException("BundleId must be specify");
		}
		this.screenId = screenId;
		this.bundleId = bundleId;
		elements = new ArrayList<>();
		dynamicElements = new ArrayList<>();
		adPlaces = new ArrayList<>();
		actions = new HashMap<>();
		visible = new SimpleBooleanProperty(false);
	}
	
	@Override
	public String getId() {
		return screenId;
	}
	
	@Override
	public void init() throws FxInitException {
		// Every lookup below runs against rootPane, so it must already be injected.
		if (rootPane == null){
			throw new FxInitException("Root pane is not set");
		}
		// Ad panes are read as advPane0, advPane1 and onward, at most ten, stopping at the first
		// one that is missing or has no place property; with advPane0 and advPane2 present, only
		// advPane0 is collected.
		for (int i = 0; i < 10; i++){
			AdPlace a = searchAdPlace("advPane" + i);
			if (a == null) {
				break;
			}
			adPlaces.add(a);
		}
		
		// This replaces the list, so menu buttons registered through searchMenuButton before init
		// are dropped.
		elements = ScreenElementExtractor.getScreenElements(rootPane);
				
		// A stub stands in when there is no timeout label, so this getter never yields null after
		// init.
		sTimeoutLabel = searchScreenLabel("timeoutLabel", true);
		sProgressIndicator = new CompositeSProgressIndicator(progressIndicator, progressBar);
		// Missing language buttons become stub buttons rather than null.
		nextLang = searchButton("nextlang");
		selectLang = searchButton("selectlang");
		// Collects every node carrying this style class, not only the first.
		langButtons = searchButtons(".lang-change-btn");
		
		timers = new ArrayList<>();
		dates = new ArrayList<>();
		
		// Timer labels timer0 to timer29 are collected in order until the first gap; the date loop
		// below works the same way.
		for (int i = 0; i < 30; i++) {
			Label timerLabel = searchLabel("timer" + i);
			if (timerLabel == null){
				break;
			}
			timers.add(new SimpleSLabel(timerLabel));
		}
		
		for (int i = 0; i < 30; i++) {
			Label dateLabel = searchLabel("date" + i);
			if (dateLabel == null){
				break;
			}
			// The label's text as loaded from FXML is captured here along with the label itself.
			dates.add(new DateSLabel(dateLabel, dateLabel.getText()));
		}
		
		// Each node with the action style class and a non-empty id becomes a button; nodes that
		// are neither Button nor Pane are skipped.
		rootPane.lookupAll(".action")
			.stream()
			.filter(a -> a.getId() != null && !a.getId().isEmpty())
			.forEach(a -> {
					SButton button = null;
					
					if (a instanceof Button) {
						button = new SimpleSButton((Button)a);
					} else if (a instanceof Pane) {
						button = new ComplexSButton((Pane)a);
					}
					
					if (button != null) {
						actions.put(a.getId(), button);
					}
				}
			);
		
		
	}
	
	@Override
	public List<ScreenElement> getElements(){
		List<ScreenElement> result = new ArrayList<>();
		if (elements != null){
			result.addAll(elements);
		}
		if (dynamicElements != null){
			result.addAll(dynamicElements);
		}
		return result;
	}
	
	@Override
	public List<ScreenElement> getDynamicElements() {
		// Returns the live list, so callers add dynamic elements by adding to it.
		return dynamicElements;
	}
	
	@Override
	public List<AdPlace> getAdPlaces() {
		return adPlaces;
	}
	
	@Override
	public SLabel getTimeoutLabel(){
		return sTimeoutLabel;
	}
	
	@Override
	public SProgressIndicator getProgressIndicator() {
		return sProgressIndicator;
	}
	
	@Override
	public Pane getPane() {
		return rootPane;
	}
	
	protected SButton searchButton(String name) throws FxInitException {
		return searchButton(name, true);
	}
	
	protected SButton searchButton(String name, boolean createStub) throws FxInitException {
		return searchButton(name, createStub, rootPane);
	}
	
	/**
	 * A node of an unsupported type also gets a stub, even when createStub is false.
	 */
	protected SButton searchButton(String name, boolean createStub, Node src) throws FxInitException {
		Node node = searchNode(name, src);
		if (node == null) {
			if (createStub) {
				return new SimpleSButton(null);
			}
			return null;
		}
		
		if (node instanceof Button) {
			return new SimpleSButton((Button) node);
		}
		
		if (node instanceof Pane) {
			return new ComplexSButton((Pane) node);
		}
		
		return new SimpleSButton(null);
	}
	
	/**
	 * Unlike searchButton, this always searches rootPane and skips nodes that are neither Button
	 * nor Pane instead of stubbing them.
	 */
	protected List<SButton> searchButtons(String name) throws FxInitException {
		List<Node> nodes = searchNodes(name);
		List<SButton> result = new ArrayList<>();
		
		nodes.forEach(node -> {
				if (node instanceof Button) {
					result.add(new SimpleSButton((Button) node));
				} else if (node instanceof Pane) {
					result.add(new ComplexSButton((Pane) node));
				}
			}
		);
		
		return result;
	}
	
	protected MenuButton searchMenuButton(String name, String type) throws FxInitException {
		return searchMenuButton(name, type, rootPane);
	}
	
	/**
	 * The title is an expression built from the name, so menu1 gives $mu.getTitle('menu1'), and
	 * the wrapper is added to elements so it travels with the screen's other elements.
	 */
	protected MenuButton searchMenuButton(String name, String type, Node src) throws FxInitException {
		Node node = searchNode(name, src);
		if (node == null) {
			return null;
		}
		
		if (node instanceof Pane) {
			Pane p = (Pane) node;
			
			MenuButton cmb;
			
			// Panes containing a button-content node get the tag-based variant.
			if (p.lookup(".button-content") != null) {
				cmb = new TagComplexMenuButton(p, "$mu.getTitle('" + name + "')", type);
			} else {
				cmb = new ComplexMenuButton(p, "$mu.getTitle('" + name + "')", type);
			}
			
			elements.add(new ScreenElement(cmb));
			
			return cmb;
		}
		
		if (node instanceof Button) {
			Button b = (Button) node;
			// The button first shows the raw name as its text.
			b.setText(name);
			
			SimpleMenuButton smb = new SimpleMenuButton(b, "$mu.getTitle('" + name + "')", type);
			
			elements.add(new ScreenElement(smb));
			return smb;
		}
		
		return null;
		
	}
	
	protected MenuButton searchDynamicMenuButton(String name, String type) throws FxInitException {
		return searchDynamicMenuButton(name, type, rootPane);
	}
	
	/**
	 * Wraps like searchMenuButton but does not add to elements, and a Pane always becomes a
	 * ComplexMenuButton without the button-content check.
	 */
	protected MenuButton searchDynamicMenuButton(String name, String type, Node src) throws FxInitException {
		Node node = searchNode(name, src);
		if (node == null) {
			return null;
		}
		
		if (node instanceof Pane) {
			Pane p = (Pane) node;
			return new ComplexMenuButton(p, "$mu.getTitle('" + name + "')", type);
		}
		
		if (node instanceof Button) {
			Button b = (Button) node;
			b.setText(name);
			
			return new SimpleMenuButton(b, "$mu.getTitle('" + name + "')", type);
		}
		
		return null;
		
	}
	
	protected SLabel searchScreenLabel(String name, boolean createStub) throws FxInitException {
		return searchScreenLabel(name, createStub, rootPane);
	}
	
	/**
	 * The wrapper is chosen by node type, Label, WebView or ImageView; any other type becomes a
	 * stub even when createStub is false.
	 */
	protected SLabel searchScreenLabel(String name, boolean createStub, Node src) throws FxInitException {
		Node node = searchNode(name, src);
		
		if (node == null) {
			if (createStub) {
				return new SimpleSLabel(null);
			}
			return null;
		}
		
		if (node instanceof Label) {
			return new SimpleSLabel((Label) node);
		}
		
		if (node instanceof WebView) {
			return new WebViewSLabel((WebView) node);
		}
		
		if (node instanceof ImageView) {
			return new ImageSLabel((ImageView) node);
		}
		
		return new SimpleSLabel(null);
	}
	
	protected Area searchArea(String name) throws FxInitException {
		return searchArea(name, rootPane);
	}
	
	protected Area searchArea(String name, Node src) throws FxInitException {
		Node node = searchNode(name, src);
		if (node == null) {
			return null;
		}
		if (node instanceof BorderPane) {
			return new BorderPaneArea(name, (BorderPane) node);
		}
		
		return null;
	}
	
	protected AdPlace searchAdPlace(String name) throws FxInitException {
		return searchAdPlace(name, rootPane);
	}
	
	/**
	 * A StackPane is tested before Pane because it is also a Pane; either kind needs a non-empty
	 * string place property or no ad place is made.
	 */
	protected AdPlace searchAdPlace(String name, Node src) throws FxInitException {
		Node node = searchNode(name, src);
		if (node == null) {
			return null;
		}
		
		if (node instanceof StackPane) {
			StackPane sp = (StackPane) node;
			
			String id = getPlace(sp.getProperties());
			if (id == null || id.isEmpty()) {
				return null;
			}
			return new AdvancedAdPlace(sp, id);
		}
		
		if (node instanceof Pane) {
			Pane pn = (Pane) node;
			
			String id = getPlace(pn.getProperties());
			if (id == null || id.isEmpty()) {
				return null;
			}
			return new SimpleAdPlace(pn, getPlace(pn.getProperties()));
		}
		
		return null;
	}
	
	/**
	 * Reads the place entry from a node's properties; a non-string value counts as absent.
	 */
	private String getPlace(ObservableMap<Object, Object> map) {
		if (map == null) {
			return null;
		}
		Object place = map.get("place");
		if (place != null && place instanceof String) {
			return (String) place;
		}
		return null;
	}
	
	/**
	 * Returns null unless both labels are found.
	 */
	protected CompositeLabel searchCompositeLabel(String titleName, String valueName) throws FxInitException {
		Label title = searchLabel(titleName);
		Label value = searchLabel(valueName);
		
		if (title != null && value != null) {
			return new SimpleCompositeLabel(title, value);
		}
		
		return null;
	}
	
	protected Label searchLabel(String name) throws FxInitException {
		return searchLabel(name, rootPane);
	}
	
	protected Label searchLabel(String name, Node src) throws FxInitException {
		Node node = searchNode(name, src);
		
		if (node == null) {
			return null;
		}
		
		if (node instanceof Label) {
			return (Label) node;
		}
		
		return null;
	}
	
	protected Label searchLabel(String name, boolean createStub) throws FxInitException {
		return searchLabel(name, createStub, rootPane);
	}
	
	/**
	 * Unlike the two-argument form, a missing or non-Label node yields a new detached Label when
	 * createStub is set.
	 */
	protected Label searchLabel(String name, boolean createStub, Node src) throws FxInitException {
		Node node = searchNode(name, src);
		if (node instanceof Label) {
			return (Label) node;
			}
			
		if (createStub) {
			return new Label();
		}
		
		return null;
	}
	
	protected BorderPane searchBorderPane(String name) throws FxInitException {
		return searchBorderPane(name, rootPane);
	}
	
	protected BorderPane searchBorderPane(String name, Node src) throws FxInitException {
		Node node = searchNode(name, src);
		
		if (node == null) {
			return null;
		}
		
		if (node instanceof BorderPane) {
			return (BorderPane) node;
		}
		
		return null;
	}
	
	protected Pane searchPane(String name, boolean createStub) throws FxInitException {
		return searchPane(name, createStub, rootPane);
	}
	
	/**
	 * A node that is not a Pane yields a fresh empty Pane regardless of createStub.
	 */
	protected Pane searchPane(String name, boolean createStub, Node src) throws FxInitException {
		Node node = searchNode(name, src);
		
		if (node == null) {
			if (createStub) {
				return new Pane();
			}
			return null;
		}
		
		if (node instanceof Pane) {
			return (Pane) node;
		}
		
		return new Pane();
	}
	
	protected Node searchNode(String name) throws FxInitException {
		return searchNode(name, rootPane);
	}
	
	/**
	 * Names starting with # or . pass through as selectors and others get # prepended, so timer0
	 * becomes #timer0; lookup returns the first match, which can be src itself.
	 */
	protected Node searchNode(String name, Node src) throws FxInitException {
		if (name == null || name.isEmpty()) {
			throw new NullPointerException("Name is not defined");
		}
		
		// plain names are treated as ids
		String id = name;
		if (! name.startsWith("#") && ! name.startsWith(".")) {
			id = "#" + name;
		}
		return src.lookup(id);
	}
	
	protected List<Node> searchNodes(String name) throws FxInitException {
		if (name == null || name.isEmpty()) {
			throw new NullPointerException("Name is not defined");
		}
		
		String id = name;
		
		if (! name.startsWith("#") && ! name.startsWith(".")) {
			id = "#" + name;
		}
		
		// Copies the lookup result into a list; unlike searchNode this always searches rootPane.
		return new ArrayList<>(rootPane.lookupAll(id));
	}
	
	@Override
	public final String getDefaultBundle() {
		return bundleId;
	}
	
	@Override
	public void setLangButton(String lang, ObservableList<Lang> langs) {
		// Swaps the previous lang- class for the current one, so switching from en to de removes
		// lang-en and adds lang-de.
		if (nextLang.getNode() != null) {
			if (oldstyle != null) {
				nextLang.getNode().getStyleClass().remove(oldstyle);
			}
			nextLang.getNode().getStyleClass().add("lang-" + lang);
			oldstyle = "lang-" + lang;
		}
		
		// Language-button styling runs only when init found buttons with the lang-change-btn
		// class.
		if (!langButtons.isEmpty()) {
			processLangBtnsStyle(lang, langs);
		}
	}
	
	private void processLangBtnsStyle(String lang, ObservableList<Lang> langs){
		// The selected class is cleared from every button first, so only the current language's
		// button keeps it.
		for (SButton b : langButtons) {
			b.getNode().getStyleClass().removeAll(LANG_CHANGE_BUTTON_SELECTED);
			
			// A button without a string lang property keeps an empty language and is neither
			// selected nor enabled or disabled here.
			String language = "";
			if (b.getNode().getProperties().containsKey("lang")) {
				Object obj = b.getNode().getProperties().get("lang");
				if (obj instanceof String) {
					language = (String) obj;
				}
			}
			
			if (!language.isEmpty() && language.equals(lang)) {
				b.getNode().getStyleClass().add(LANG_CHANGE_BUTTON_SELECTED);
			}
			
			// buttons for languages that are not available are disabled
			if (!language.isEmpty()) {
				Locale l = new Locale(language);
				// Availability is tested by building a Lang from the code and its capitalized name
				// in its own language, so code de builds a Lang of de and Deutsch, and a match
				// depends on Lang equality over those values.
				if (!langs.contains(new Lang(language, StringUtils.capitalize(l.getDisplayLanguage(l))))) {
					b.setDisable(true);
				} else {
					b.setDisable(false);
				}
			}
		}
	}
	
	@Override
	public List<SLabel> getTimers() {
		return timers;
	}

	@Override
	public List<DateSLabel> getDates() {
		return dates;
	}
	
	@Override
	public SButton getNextLangButton() {
		return nextLang;
	}
	
	@Override
	public SButton getSelectLangButton() {
		return selectLang;
	}

	public List<SButton> getLangButtons() {
		return langButtons;
	}
	
	@Override
	public Map<String, SButton> getActions() {
		return actions;
	}
	
	@Override
	public boolean isVisible() {
		return visible.get();
	}

	@Override
	public void setVisible(boolean visible) {
		this.visible.set(visible);
	}

	@Override
	public ReadOnlyBooleanProperty visibleProperty() {
		return visible;
	}
}
