/*
 * Adapts a ScreenListener to MenuTemplateListener. Only onSelectLang(String) and onNextLang
 * forward to the wrapped listener. Every other menu callback, the no-argument onSelectLang
 * included, does nothing.
 */
package plfx.screen;

import plfx.screen.menu.MenuTemplateListener;

public class ScreenListenerAdapter implements MenuTemplateListener {

	private final ScreenListener listener;

	/**
	 * The listener is stored without a null check, so a null one only fails when a language
	 * callback is forwarded.
	 */
	public ScreenListenerAdapter(ScreenListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSearchService() {
		// empty
	}

	@Override
	public void onPaymentState() {
		// empty
	}

	@Override
	public void onCheckCopy() {
		// empty
	}

	@Override
	public void onOffer(String imagePath) {
		// empty
	}

	@Override
	public void onHelp() {
		// empty
	}

	@Override
	public void onBack() {
		// empty
	}

	@Override
	public void onExit() {
		// empty
	}

	@Override
	public void onSelectLang(String lang) {
		listener.onSelectLang(lang);
	}

	@Override
	public void onSelectLang() {
		// empty
	}

	@Override
	public void onNextLang() {
		listener.onNextLang();
	}

	@Override
	public void onAction(String action) {
		// empty
	}

}
