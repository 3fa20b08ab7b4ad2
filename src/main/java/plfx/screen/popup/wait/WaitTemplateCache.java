package plfx.screen.popup.wait;

import plfx.screen.ScreenCreateException;
import plfx.util.Cache;

/**
 * Cache of wait templates that always yields a template, even when creation fails.
 */
class WaitTemplateCache extends Cache<WaitTemplate> {

    /**
     * Возвращает загруженный шаблон. Если шаблон не удалось загрузить, то
     * возвращается новый шаблон {@link SimpleWaitTemplate}
     *
     *
     * @param path путь к шаблону
     * @return загруженный шаблон или новый шаблон
     */
    @Override
    protected WaitTemplate load(String path) {
        try {
            return WaitTemplateFactory.create(path);
        } catch (ScreenCreateException ex) {
            // The failure never reaches the caller; a fresh code-built fallback is returned
            // instead.
            log.error("Erron on create template: " + path, ex);
            return new SimpleWaitTemplate();
        }
    }

}
