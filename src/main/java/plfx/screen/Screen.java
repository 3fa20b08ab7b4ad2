/*
 * Interface whose single method returns a screen's FxScreenTemplate.
 */
package plfx.screen;

public interface Screen {
	
	public FxScreenTemplate getTemplate();

}
