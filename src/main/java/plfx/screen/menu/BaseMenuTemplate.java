/*
 * Common base for menu templates. After the FXML is loaded, init wires the language buttons and
 * finds a page controller and a language controller. It first takes the ones injected by FXML,
 * then those of the header or footer sub-controller, and for paging finally builds one from browse
 * buttons in the scene. setListener passes one MenuTemplateListener to those controllers and to
 * the named action buttons, and the FXML handlers here forward events to it. The button lambdas
 * read the listener field when clicked, so buttons wired in init start working once setListener is
 * called.
 */
package plfx.screen.menu;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.layout.Pane;

import plfx.controller.lang.LangController;
import plfx.controller.page.ButtonPageController;
import plfx.controller.page.PageController;
import plfx.controller.page.PanePageController;
import plfx.element.FxInitException;
import plfx.element.SButton;
import plfx.screen.BaseFxScreenTemplate;
import plfx.util.Locator;

public abstract class BaseMenuTemplate extends BaseFxScreenTemplate implements MenuTemplate {

	protected MenuTemplateListener listener;
	@FXML
	protected MenuTemplateController headerController;
	@FXML
	protected MenuTemplateController footerController;
	@FXML
	protected PageController pageController;
	@FXML
	protected LangController langController;
	private Pane groupLogo;

	public BaseMenuTemplate(String screenId) {
		super(screenId, "skin");
	}

	@Override
	public void init() throws FxInitException {
		super.init();
		getNextLangButton().setListener(() -> {
			if (listener != null) {
				listener.onNextLang();
			}
		});
		getLangButtons().stream().forEach((b) -> {
			setLangButtonListener(b);
		});
		getSelectLangButton().setListener(() -> {
			if (listener != null) {
				listener.onSelectLang();
			}
		});
		// The logo pane is optional; when it is absent, setGroupLogo does nothing.
		groupLogo = searchPane("groupLogo", false);
		// Priority: the injected controller, then the header's, then the footer's, then one built
		// from the nodes with ids browsePrevButton and browseNextButton.
		if (pageController == null) {
			if (headerController != null && headerController.getPageController() != null) {
				pageController = headerController.getPageController();
			} else if (footerController != null && footerController.getPageController() != null) {
				pageController = footerController.getPageController();
			} else {
				Node
						pn = rootPane.lookup("#browsePrevButton"),
						nn = rootPane.lookup("#browseNextButton");
				// Both nodes must exist and be of the same kind. A Button paired with a Pane
				// leaves pageController null. The next node is passed before the previous one.
				if (pn != null && nn != null) {
					if (pn instanceof Button && nn instanceof Button) {
						pageController = new ButtonPageController((Button) nn, (Button) pn);
					} else if (pn instanceof Pane && nn instanceof Pane) {
						pageController = new PanePageController((Pane) nn, (Pane) pn);
					}
				}
			}
		}
		// There is no fallback from scene nodes here, so the language controller stays null unless
		// FXML, the header or the footer provides one.
		if (langController == null) {
			if (headerController != null && headerController.getLangController() != null) {
				langController = headerController.getLangController();
			} else if (footerController != null && footerController.getLangController() != null) {
				langController = footerController.getLangController();
			}
		}
	}

	@Override
	public PageController getPageController() {
		return pageController;
	}

	@Override
	public LangController getLangController() {
		return langController;
	}

	@Override
	public void setListener(MenuTemplateListener listener) {
		if (listener == null) {
			throw new NullPointerException();
		}
		this.listener = listener;
		// The sub-controllers get the same listener. The language controller is only found during
		// init, so setListener must follow init for a header or footer language controller to
		// receive it.
		if (headerController != null) {
			headerController.setListener(listener);
		}
		if (footerController != null) {
			footerController.setListener(listener);
		}
		if (langController != null) {
			langController.setListener(listener);
		}
		// Each entry of getActions gets a button listener that reports the entry's key through
		// onAction.
		getActions().forEach((a, b) -> {
			b.setListener(() -> {
				listener.onAction(a);
			});
		});
	}

	@FXML
	protected void onPaymentState() {
		if (listener != null) {
			listener.onPaymentState();
		}
	}

	@FXML
	protected void onSearchService() {
		if (listener != null) {
			listener.onSearchService();
		}
	}

	@FXML
	protected void onCheckCopy() {
		if (listener != null) {
			listener.onCheckCopy();
		}
	}

	@FXML
	protected void onHelp() {
		if (listener != null) {
			listener.onHelp();
		}
	}

	/**
	 * The clicked node's "file" property is passed on when it is a String. A missing or non-String
	 * value gives onOffer(null).
	 */
	@FXML
	protected void onOffer(ActionEvent event) {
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
	protected void onExit() {
		if (listener != null) {
			listener.onExit();
		}
	}

	@FXML
	protected void onBack() {
		if (listener != null) {
			listener.onBack();
		}
	}

	/**
	 * The "lang" property is read at click time, and only two lowercase letters are accepted. For
	 * example, "en" is passed on, while "EN" or "eng" is silently ignored. Null buttons are
	 * skipped.
	 */
	private void setLangButtonListener(final SButton b) {
		if (b != null) {
			b.setListener(() -> {
				if (listener != null) {
					Object obj = b.getNode().getProperties().get("lang");
					if (obj != null && (obj instanceof String)) {
						String lang = (String) obj;
						if (lang.matches("[a-z]{2}")) {
							listener.onSelectLang(lang);
						}
					}
				}
			});
		}
	}

	@Override
	public void setGroupLogo(String image) {
		if (groupLogo != null) {
			// The style is cleared first, so a null or empty image removes an earlier logo. Note
			// that the whole inline style is replaced.
			groupLogo.setStyle("");
			if (image != null && !image.isEmpty()) {
				groupLogo.setStyle("-fx-background-image: url(\""
						+ Locator.getPath("/gui/skin/{name}/img/" + image) + "\");");
			}
		}
	}

	@Override
	public String toString() {
		return "BaseMenuTemplate{" + '}';
	}
}
