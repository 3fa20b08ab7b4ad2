/*
 * Supplies the locale, data map and available language list that screen message processing reads
 * from.
 */
package plfx.msg.screen;

import java.util.Locale;
import java.util.Map;

import javafx.collections.ObservableList;

import plfx.controller.lang.Lang;

public interface DataExtractor {
	
	public Locale getLocale();
	
	public Map<String, Object> getData();
	
	public ObservableList<Lang> getLangs();
}
