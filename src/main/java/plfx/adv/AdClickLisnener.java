/*
 * Callback an ad place invokes when its displayed content is clicked.
 */
package plfx.adv;

public interface AdClickLisnener {

    void onClick();
}
