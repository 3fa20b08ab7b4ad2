package plfx.screen.popup.wait;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

import plfx.Options;
import plfx.util.Locator;

/**
 * Шаблоны ожидания. Шаблоны ожидания создаются по ID.
 *
 */
public class WaitTemplateStore {

    /**
     * Отображение ID ожидания в ID шаблона ожидания.
     */
    private static volatile Map<String, String> mapping;

    /**
     * Кэш шаблонов ожидания. Хранит шаблоны живые и всегда в единичном
     * экземпляре.
     */
    private static final WaitTemplateCache store = new WaitTemplateCache();

    private static final Logger log = Options.DEBUG;

    /**
     * Загрузка шаблона по ID ожидания. ID шаблона ищется в отображении
     * mapping.properties. Если ID не найден, то выбирается шаблон по
     * умолчанию ({@code template}). Путь к файлу формируется по шаблону
     * {@code /gui/skin/{name}//popup/wait/<ID>}
     *
     * @param waitId ID ожидания
     * @return шаблон ожидания
     * @throws NullPointerException если {@code waitId} равен null
     */
    public static WaitTemplate getTemplate(String waitId) {
        if (waitId == null) {
            throw new NullPointerException();
        }
        // The mapping is loaded lazily without locking, so concurrent first calls may each read
        // the file and the last assignment wins. A missing file becomes an empty map, so the file
        // is not read again on later calls.
        if (mapping == null) {
            mapping = loadFromJar();
            if (mapping == null) {
                mapping = new HashMap<>();
            }
        }
        String templateId = mapping.get(waitId);
        log.info("Template id: " + templateId);
        if (templateId == null) {
            // An unmapped wait id falls back to the template named "template".
            templateId = "template";
            log.info("Use default template");
        }
        // The cache is keyed by the processed path, so each template is built once and shared by
        // every wait id that maps to it.
        return store.getObject(Locator.processPath("/gui/skin/{name}//popup/wait/" + templateId));
    }

    /**
     * Читает файл mapping.properties из жарника
     *
     * @return результат работы или null, если файл не найден или не прочитан
     */
    private static Map<String, String> loadFromJar() {
        InputStream is = Locator.getInputStream("/gui/popup/wait/mapping.properties");
        if (is == null) {
            // No mapping file: the caller treats this like an empty mapping.
            return null;
        }
        try {
            Properties prop = new Properties();
            prop.load(is);
            Map<String, String> res = new HashMap<>();
            for (String key : prop.stringPropertyNames()) {
                res.put(key, prop.getProperty(key));
            }
            return res;
        } catch (IOException ex) {
            // A read error is treated like a missing file.
            return null;
        } finally {
            // The stream is closed on both success and failure.
            IOUtils.closeQuietly(is);
        }
    }

}
