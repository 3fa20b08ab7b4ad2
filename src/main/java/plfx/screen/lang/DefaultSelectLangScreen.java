/*
 * Shows a language picker by filling the template's fixed set of buttons from a list of Lang
 * entries, and passes clicks to a SelectLangListener. The constructor wires the back button.
 * setLocales must be called before init, or no language button is shown. The listener is checked
 * only when a button is clicked, so setListener may come after init. Picking a language calls
 * onSelectLang and then onBack.
 */
package plfx.screen.lang;

import java.util.List;
import java.util.Locale;
import java.util.stream.IntStream;

import javafx.collections.ObservableList;

import plfx.controller.lang.Lang;
import plfx.element.ButtonListener;
import plfx.element.SButton;
import plfx.screen.FxScreenTemplate;

public class DefaultSelectLangScreen implements SelectLangScreen {

	private SelectLangTemplate template;
	private SelectLangListener listener;
	protected Locale currentLocale;
	private ObservableList<Lang> langs;

	public DefaultSelectLangScreen(SelectLangTemplate template) {
		if (template == null) {
			throw new NullPointerException("Template is not set");
		}
		this.template = template;
		template.getBackButton().setListener(new BackListener());
	}

	@Override
	public void init() {
		// Clear all button
		List<SButton> buttons = template.getLangButtons();
		// Reset
		IntStream.range(0, buttons.size()).forEach(i -> {
			buttons.get(i).setVisible(false);
		});
		if (langs != null && !langs.isEmpty()) {
			// Only as many buttons as both lists allow are filled. For example, 3 languages and 5
			// buttons fill buttons 0 to 2. 7 languages and 5 buttons show only the first 5
			// languages.
			if (langs.size() < buttons.size()) {
				IntStream.range(0, langs.size()).forEach(i -> {
					refreshButton(buttons.get(i), langs.get(i));
				});
			} else {
				IntStream.range(0, buttons.size()).forEach(i -> {
					refreshButton(buttons.get(i), langs.get(i));
				});
			}
		}
	}

	@Override
	public FxScreenTemplate getTemplate() {
		return template;
	}

	@Override
	public void setCurrentLocale(Locale locale) {
		this.currentLocale = locale;
	}

	@Override
	public void setListener(SelectLangListener listener) {
		if (listener == null) {
			throw new NullPointerException("Listener is not set");
		}
		this.listener = listener;
	}

	@Override
	public void setLocales(ObservableList<Lang> langs) {
		this.langs = langs;
	}

	private void refreshButton(SButton sButton, Lang lang) {
		sButton.setText(lang.getDisplayName());
		// Each refresh replaces the button's listener with one bound to this entry's code, so a
		// reused button reports its current language.
		sButton.setListener(new SelectListener(lang.getCode()));
		sButton.setVisible(true);
	}

	private class BackListener implements ButtonListener {

		@Override
		public void onAction() {
			if (listener != null) {
				listener.onBack();
			}
		}
	}

	private class SelectListener implements ButtonListener {

		private final String lang;

		public SelectListener(String lang) {
			this.lang = lang;
		}

		@Override
		public void onAction() {
			if (listener != null) {
				listener.onSelectLang(lang);
				// onBack fires right after the selection, so picking a language also leaves the
				// screen.
				listener.onBack();
			}
		}
	}
}
