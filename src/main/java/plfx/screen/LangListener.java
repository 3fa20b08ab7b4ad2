/*
 * Callback interface whose single method receives a language as a string.
 */
package plfx.screen;

public interface LangListener {
	
	public void onSelectLang(String lang);

}
