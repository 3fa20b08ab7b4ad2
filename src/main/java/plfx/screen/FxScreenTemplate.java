/*
 * Interface for a screen template. init can fail with FxInitException. The other methods give
 * access to the screen's identity and bundle, its element and ad-place lists, its labels, buttons
 * and root Pane, and a visibility flag. setLangButton is the only method that takes data in
 * besides setVisible.
 */
package plfx.screen;

import java.util.List;
import java.util.Map;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.collections.ObservableList;
import javafx.scene.layout.Pane;

import plfx.adv.AdPlace;
import plfx.controller.lang.Lang;
import plfx.element.DateSLabel;
import plfx.element.FxInitException;
import plfx.element.SButton;
import plfx.element.SLabel;
import plfx.element.SProgressIndicator;
import plfx.msg.ScreenElement;

public interface FxScreenTemplate {
	
	public void init()  throws FxInitException;
	
	public String getId();
	
	public String getDefaultBundle();
	
	public List<ScreenElement> getElements();

	public List<ScreenElement> getDynamicElements();
	
	public List<AdPlace> getAdPlaces();

	public SLabel getTimeoutLabel();
	
	public SProgressIndicator getProgressIndicator();
	
	public Pane getPane();
		
	public void setLangButton(String id, ObservableList<Lang> langs);
	
	public SButton getNextLangButton();
	
	public SButton getSelectLangButton();
	
	public List<SLabel> getTimers();
	
	public List<DateSLabel> getDates();
	
	public Map<String, SButton> getActions();
	
	/**
	 * visibleProperty returns a read-only property, so callers of this interface change visibility
	 * only through setVisible.
	 */
	public boolean isVisible();
	
	public void setVisible(boolean value);
	
	public ReadOnlyBooleanProperty visibleProperty();
}
