/*
 * Hook that the screen modules run on each template just before it is shown.
 */
package plfx.shell;

import plfx.screen.FxScreenTemplate;

public interface BannerProcessor {
    public void process(FxScreenTemplate template);
    public void update(FxScreenTemplate template);
}
