/*
 * Kinds of ad content; the ad places here display only Image and Html.
 */
package plfx.adv;

public enum AdContentType {

    Image,
    Flash,
    Video,
    Html
}
