/*
 * Feeds screen templates and single message templates into MessageProcessor, taking locale and
 * data from one static DataExtractor shared by every call. setExtractor must run before any
 * process call, since each path dereferences the extractor without a null check. The
 * screen-template path also refreshes the screen's language buttons before handing over its
 * elements.
 */
package plfx.msg.screen;

import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import plfx.Options;
import plfx.msg.MessageProcessor;
import plfx.msg.MessageTemplate;
import plfx.msg.ScreenElement;
import plfx.screen.FxScreenTemplate;

public class ScreenProcessor {	
	
	private static DataExtractor extractor;
		
	private static final Logger log = Options.DEBUG;
	
	public static void setExtractor(DataExtractor extractor){
		ScreenProcessor.extractor = extractor;
	}
			
	public static void process(FxScreenTemplate fst, String bundleId){
		if (fst == null){
			return;
		}
		
		log.debug("ScreenProcessor, process: " + fst.getId());
		
		// The language buttons are styled even when the screen turns out to have no elements to
		// process.
		fst.setLangButton(extractor.getLocale().getLanguage(), extractor.getLangs());
		
		List<ScreenElement> templates = fst.getElements();
		if (templates == null || templates.isEmpty()){
			return;
		}
				
		MessageProcessor.process(bundleId, extractor.getLocale(), templates, extractor.getData());
	}
		
	public static void process(String bundleId, MessageTemplate template){
		List<ScreenElement> templates = new LinkedList<>();
		// Wraps the single template in a one-element list so it goes through the same list path.
		templates.add(new ScreenElement(template));
		process(bundleId, templates);
	}
	
	public static void process(String bundleId, List<ScreenElement> templates){
		MessageProcessor.process(bundleId, extractor.getLocale(), templates, extractor.getData());
	}
	
}
