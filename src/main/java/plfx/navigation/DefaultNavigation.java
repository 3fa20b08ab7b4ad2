/*
 * Builds a row of navigation buttons inside an FXML-injected border pane from a map of button
 * settings, and wires each button to send its map key to the action notifier when pressed. init
 * validates the map before anything else, so malformed input fails even when the pane or notifier
 * is missing. Validation requires a non-null map with at least two entries, exactly one of them
 * marked current.
 */
package plfx.navigation;

import java.net.URL;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;

import plfx.element.SButton;
import plfx.element.SimpleSButton;
import plfx.model.action.ActionNotifier;
import plfx.screen.pay.ButtonActionListener;

import ru.softlogic.input.model.field.InitException;
import ru.softlogic.input.model.screen.ButtonInit;

public class DefaultNavigation implements GuiNavigation {
	
	@FXML
	private BorderPane navigationRoot;
	
	public DefaultNavigation() {
		
	}

	@Override
	public void init(Map<String, ButtonInit> navigations, ActionNotifier notifier) throws InitException {
		validate(navigations);
		
		// Validation has already passed here, so a missing pane or notifier silently skips
		// building instead of throwing.
		if (navigationRoot == null || notifier == null) {
			return;
		}
		
		boolean disable = false;
		
		HBox pane = new HBox();
		
		// Buttons appear in the map's iteration order, so the caller's map type decides the
		// left-to-right order.
		for (Map.Entry<String, ButtonInit> navi : navigations.entrySet()) {
			
			// the current button and all buttons after it are disabled
			if (navi.getValue().isCurrent()) {
				disable = true;
			}
			
			Button button = new Button();
			// The large preferred height lets each button grow to fill the row's height.
			button.setPrefHeight(10000.0);
			button.getStyleClass().add("nbutton");
			
			if (navi.getValue().isCurrent()) {
				// Clearing drops the control's default style classes, so the current button
				// carries only the two navigation classes.
				button.getStyleClass().clear();
				button.getStyleClass().add("nbutton");
				button.getStyleClass().add("nbutton-current");
			}
			
			SButton sbutton = new SimpleSButton(button);
			sbutton.setText(navi.getValue().getName());
			sbutton.setDisable(disable);
			sbutton.setListener(new ButtonActionListener(navi.getKey(), notifier));
			
			pane.getChildren().add(button);
		}
		
		navigationRoot.setCenter(pane);
	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		
	}
	
	private void validate(Map<String, ButtonInit> navigations) throws InitException {
		if (navigations == null) {
			throw new InitException("List navigation button is null");
		}
		if (navigations.size() < 2){
			throw new InitException("Size of list navigation button is less then 2 = " + navigations.size());
		}
		// Example: three entries with one current pass; zero or two current entries throw with
		// that count.
		long curcount = navigations.values().stream().filter(v -> v.isCurrent()).count();
		if (curcount != 1) {
			throw new InitException("Invalid navigation curent count = " + curcount);
		}
	}
	
	@Override
	public String toString() {
		return "DefaultNavigation{" +
	            "navigationRoot=" + navigationRoot +
	            '}';
	}

}
