/*
 * Input template that opens a URL and accepts a listener for page calls.
 */
package plfx.screen.input.site;

import plfx.screen.pay.InputTemplate;

public interface SiteTemplate extends InputTemplate {

    void load(String url);
    
    void setSiteListener(SiteTemplateListener listener);
    
}
