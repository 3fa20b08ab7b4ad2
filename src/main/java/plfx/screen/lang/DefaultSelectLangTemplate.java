/*
 * Language-selection template that, on init, collects the back button and the numbered selector
 * buttons from the loaded layout. Stylesheets added later are applied to the pane, and the class
 * names they define are gathered into a set.
 */
package plfx.screen.lang;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import plfx.element.FxInitException;
import plfx.element.SButton;
import plfx.screen.BaseFxScreenTemplate;
import plfx.screen.menu.StyleExtractor;

public class DefaultSelectLangTemplate extends BaseFxScreenTemplate implements SelectLangTemplate {

	private final List<SButton> langButtons;
	/**
	 * Filled by addUserStylesheet with the class names found by StyleExtractor.
	 */
	private final Set<String> styles = new HashSet<>();
	private SButton backBtn;

	public DefaultSelectLangTemplate() {
		super("selectlang", "skin");
		this.langButtons = new LinkedList<>();
	}

	@Override
	public void init() throws FxInitException {
		super.init();
		backBtn = searchButton("backButton");
		SButton btn;
		// Scans selector0, selector1 and so on, up to 20, stopping at the first missing id. For
		// example, selector0 to selector3 plus selector5 gives four buttons.
		for (int i = 0; i < 20; i++) {
			btn = searchButton("selector" + i, false);
			if (btn == null) {
				break;
			}
			langButtons.add(btn);
		}
	}

	@Override
	public void addUserStylesheet(String url) {
		styles.addAll(StyleExtractor.extractStyles(url));
		getPane().getStylesheets().add(url);
	}

	@Override
	public SButton getBackButton() {
		return backBtn;
	}

	@Override
	public List<SButton> getLangButtons() {
		return langButtons;
	}
}
