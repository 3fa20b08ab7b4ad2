/*
 * FXML controller for an included menu part such as a header or footer. Its handlers pass button
 * events to the MenuTemplateListener that BaseMenuTemplate.setListener hands over. It exposes the
 * page and language controllers injected from its own FXML, so the enclosing template can adopt
 * them. Every handler does nothing until a listener is set.
 */
package plfx.screen.menu;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Button;

import plfx.controller.lang.LangController;
import plfx.controller.page.PageController;

public class MenuTemplateController implements Initializable {

	private MenuTemplateListener listener;
	@FXML
	private PageController pageController;
	@FXML
	private LangController langController;

	@Override
	public void initialize(URL url, ResourceBundle rb) {
	}

	public void setListener(MenuTemplateListener listener) {
		if (listener == null) {
			throw new NullPointerException();
		}
		this.listener = listener;
	}

	@FXML
	private void onPaymentState() {
		if (listener != null) {
			listener.onPaymentState();
		}
	}

	@FXML
	private void onSearchService() {
		if (listener != null) {
			listener.onSearchService();
		}
	}

	@FXML
	private void onCheckCopy() {
		if (listener != null) {
			listener.onCheckCopy();
		}
	}

	@FXML
	private void onHelp() {
		if (listener != null) {
			listener.onHelp();
		}
	}

	/**
	 * Same rule as the template's handler: a String "file" property of the clicked node, or null.
	 */
	@FXML
	private void onOffer(ActionEvent event) {
		if (listener != null) {
			Node source = (Node) event.getSource();
			Object file = source.getProperties().get("file");
			if (file != null && (file instanceof String)) {
				listener.onOffer((String) file);
			} else {
				listener.onOffer(null);
			}
		}
	}

	@FXML
	private void onExit() {
		if (listener != null) {
			listener.onExit();
		}
	}

	@FXML
	private void onBack() {
		if (listener != null) {
			listener.onBack();
		}
	}

	/**
	 * The event source is cast to Button, so this handler may only be bound to Buttons. As in the
	 * template, only two lowercase letters such as "de" reach the listener.
	 */
	@FXML
	protected void setLang(ActionEvent event) {
		if (listener != null) {
			Button b = (Button) event.getSource();
			Object obj = b.getProperties().get("lang");
			if (obj != null && (obj instanceof String)) {
				String lang = (String) obj;
				if (lang.matches("[a-z]{2}")) {
					listener.onSelectLang(lang);
				}
			}
		}
	}

	/**
	 * The no-argument variant carries no language code, unlike setLang.
	 */
	@FXML
	private void onSelectLang() {
		if (listener != null) {
			listener.onSelectLang();
		}
	}

	public PageController getPageController() {
		return pageController;
	}

	public LangController getLangController() {
		return langController;
	}
}
