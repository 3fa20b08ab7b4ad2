/*
 * Input template contract extended with the label that shows the message.
 */
package plfx.screen.input.info;

import plfx.element.SLabel;
import plfx.screen.pay.InputTemplate;

public interface InfoTemplate extends InputTemplate {
    
    SLabel getMessageLabel();
    
}
