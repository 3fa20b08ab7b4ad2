/*
 * Screen area that shows ad content by path and type and reports clicks.
 */
package plfx.adv;

import java.util.concurrent.atomic.AtomicInteger;

public interface AdPlace {

    String getId();

    void showContent(String path, AdContentType type, AdClickLisnener lisnener);

    AtomicInteger getTimeLeft();
}
