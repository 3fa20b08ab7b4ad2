package plfx.screen;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

import plfx.Options;
import plfx.element.FxInitException;
import plfx.screen.lang.SelectLangScreen;
import plfx.screen.lang.SelectLangScreenFactory;
import plfx.screen.menu.MenuTemplate;
import plfx.screen.pay.CommonSumScreen;
import plfx.screen.popup.dialog.DialogTemplate;
import plfx.screen.popup.dialog.DialogTemplateStore;
import plfx.screen.utility.search.SearchScreen;
import plfx.screen.utility.search.SearchScreenFactory;
import plfx.skin.Skin;
import plfx.util.LoadTemplateException;
import plfx.util.Locator;

/**
 * Данный класс осуществляет кеширование экранов, для повторного 
 * использования. Метод getCommonScreen позволяет, 
 * по ключу, получить стандартный экран
 * 
 */
public class ScreenStore {
    /** Кеш обычных экранов */
    private static final Map<String, CommonScreen> commonScreens = new HashMap<>();
    /** Кеш экранов с суммой */
    private static final Map<String, CommonSumScreen> commonSumScreens = new HashMap<>();
    /** Кеш меню */
    private static final Map<String, MenuTemplate> menuTemplates = new HashMap<>();
    /** Кеш шаблонов диалоговых экранов. */
    private static final DialogTemplateStore dialogTemplates = new DialogTemplateStore();
    /** Экран поиска - существует в единственном экземпляре */
    private static volatile SearchScreen searchScreen;
    /** Экран выбора языка - существует в единственном экземпляре */
    private static volatile SelectLangScreen selectLangScreen;
    
    /** Логгер */
    private static final Logger log = Options.GUI;

    /** Для кеширования использует ключ вида {skin/type}.
     * 
     * @param type путь (расположение экрана)
     * @return
     * @throws ScreenCreateException 
     */
    public static CommonScreen getCommonScreen(String type)
            throws ScreenCreateException {
        // A null or empty type returns null without touching the cache or the factory.
        if (type != null && !type.isEmpty()) {
            return chainCreateCommonScreen(type, null);
        }
        return null;
    }
    
    /** Для кеширования использует ключ вида {skin/type}.
     * 
     * @param type путь (расположение экрана)
     * @return
     * @throws ScreenCreateException 
     */
    public static CommonSumScreen getCommonSumScreen(String type)
            throws ScreenCreateException {
        if (type != null && !type.isEmpty()) {
            return chainCreateCommonSumScreen(type, null);
        }
        return null;
    }
    
    /** Для кеширования использует ключ вида {skin/type}.
     * 
     * @param type путь (расположение экрана)
     * @return
     * @throws TemplateCreateException 
     */
    public static MenuTemplate getMenuTemplate(String type)
            throws TemplateCreateException {
        return chainCreateMenuTemplate(type, null);
    }
    
    /**
     * Реализует цепочное создание элементов меню. По типу, например:
     * "menu/batch/local", реализуется попытка создания по следующим путям:
     * 1)menu/batch/local
     * 2)menu/batch
     * 3)menu
     * @param type
     * @param fullType
     * @return
     * @throws TemplateCreateException 
     */
    public static MenuTemplate chainCreateMenuTemplate(String type, String fullType)
        throws TemplateCreateException {
        MenuTemplate cs;
        try{
            // Cache keys carry the current work skin as prefix, e.g. "skinA/menu/batch", so each
            // skin keeps its own entries.
            cs = menuTemplates.get(Skin.getWorkSkin() + "/" + type);
            if(cs == null) {
                cs = ScreenFactory.createMenuTemplate(type);
                // A null result from the factory is not cached, so the next call asks the factory
                // again.
                if(cs != null)
                    menuTemplates.put(Skin.getWorkSkin() + "/" + 
                        (fullType != null ? fullType : type), cs);
            }
            // When reached through the fallback chain, the template found for a shorter path is
            // also stored under the full requested path, so the next request for that path hits
            // the cache.
            if(fullType != null)
                menuTemplates.put(Skin.getWorkSkin() + "/" + fullType, cs);
            return cs;
        } catch(TemplateCreateException scEx){
            // On failure the last segment is dropped and the shorter path is tried, e.g.
            // "menu/batch/local" then "menu/batch". A type without '/' ends the chain.
            int index = type.lastIndexOf('/');
            if(index != type.length() && index != -1){
                try {
                    return chainCreateMenuTemplate(
                        type.substring(0, index), 
                        fullType != null ? fullType : type);
                } catch(TemplateCreateException ex){System.err.println(ex.getMessage());}
            }
            throw scEx;//если все неудачно - исключение в трубу !
        }
    }
        
    /**
     * Реализует цепочное создание элементов по типу (type). например
     * для пути "abc/skav/dfg/poo", метод попытается создать по следующим
     * путям:
     * 1)abc/skav/dfg/poo
     * 2)abc/skav/dfg
     * 3)abc/skav
     * 4)abc
     * @param type путь например: "abc/skav/dfg/poo"
     * @param fullType 
     * @return
     * @throws ScreenCreateException 
     */
    public static CommonScreen chainCreateCommonScreen(String type, String fullType)
            throws ScreenCreateException {
        CommonScreen cs;
        try{
            // The alias replaces the type before the cache key is built and before fallback
            // trimming, so both work on the alias.
            type = ScreenFactory.getCommonScreenAlias(type);
            cs = commonScreens.get(Skin.getWorkSkin() + "/" + type);
            if(cs == null) {
                cs = ScreenFactory.createCommonScreen(type);
                if(cs != null)
                    commonScreens.put(Skin.getWorkSkin() + "/" + 
                        (fullType != null ? fullType : type), cs);
            }
            if(fullType != null)
                commonScreens.put(Skin.getWorkSkin() + "/" + fullType, cs);
            return cs;
        } catch(ScreenCreateException scEx){
            // Same fallback as for menus: "a/b/c" is retried as "a/b", then "a", and the result is
            // cached under the full path too.
            int index = type.lastIndexOf('/');
            if(index != type.length() && index != -1){
                try {
                    return chainCreateCommonScreen(
                        type.substring(0, index), 
                        fullType != null ? fullType : type);
                } catch(ScreenCreateException ex){System.err.println(ex.getMessage());}
            }
            throw scEx;//если все неудачно - исключение в трубу !
        }
    }
    
    /** То-же что и в chainCreateCommonScreen - только для суммовых экранов */
    public static CommonSumScreen chainCreateCommonSumScreen(String type, String fullType)
            throws ScreenCreateException {
        CommonSumScreen cs;
        try{
            // Resolved through the same alias table as common screens.
            type = ScreenFactory.getCommonScreenAlias(type);
            cs = commonSumScreens.get(Skin.getWorkSkin() + "/" + type);
            if(cs == null) {
                cs = ScreenFactory.createCommonSumScreen(type);
                if(cs != null)
                    commonSumScreens.put(Skin.getWorkSkin() + "/" + 
                        (fullType != null ? fullType : type), cs);
            }
            if(fullType != null)
                commonSumScreens.put(Skin.getWorkSkin() + "/" + fullType, cs);
            return cs;
        } catch(ScreenCreateException scEx){
            int index = type.lastIndexOf('/');
            if(index != type.length() && index != -1){
                try {
                    return chainCreateCommonSumScreen(
                        type.substring(0, index), 
                        fullType != null ? fullType : type);
                } catch(ScreenCreateException ex){System.err.println(ex.getMessage());}
            }
            throw scEx;
        }
    }
    
    //=================================================
    /** 
     * Создает меню с использованием запасного пути - при невозможности
     * создания по заданному
     * @param type путь
     * @param alternative запасной путь
     */
    //Вариант для меню
    public static MenuTemplate getMenuTemplate(String type, String alternative) 
            throws TemplateCreateException {
        // Both paths are required; a missing one returns null without a lookup.
        if (type == null || type.isEmpty() ||
                alternative == null || alternative.isEmpty())
            return null;
        // Only the primary path is looked up in the cache; the alternative path never is.
        MenuTemplate cs = menuTemplates.get(Skin.getWorkSkin() + "/" + type);
        if (cs != null) {
            return cs;
        }

        try {
            cs = ScreenFactory.createMenuTemplate(type);
        } catch (Exception ex) {
            // Any exception from the primary path switches to the alternative; an exception from
            // the alternative reaches the caller.
            cs = ScreenFactory.createMenuTemplate(alternative);
        }
        if (cs != null) {
            // The result is cached under the primary path even when it was built from the
            // alternative.
            menuTemplates.put(Skin.getWorkSkin() + "/" + type, cs);
        }
        return cs;
    }

    //Вариант для диалогов
    public static DialogTemplate getDialogTemplate(String path)
            throws FxInitException, LoadTemplateException {
        // The given path is resolved inside the dialog directory of the skin pattern.
        return dialogTemplates.getTemplate(Locator.processPath("/gui/skin/{name}//popup/dialog/" + path));
    }

    //=================================================
    //Методы получения спец.экранов
    
    /** Возвращает экран поиска, использует кеширование. 
     * Экран создается при первом вызове данного метода.
     * 
     * @return
     */
    public static SearchScreen getSearchScreen() throws ScreenCreateException {
        // Created on the first call and shared across all skins; if creation throws, the field
        // stays null and the next call tries again.
        if (searchScreen == null) {
            searchScreen = SearchScreenFactory.createSearchScreen();
        }
        return searchScreen;
    }

    /** Возвращает экран выбора языка, использует кеширование.
     * Экран создается при первом вызове данного метода.
     * 
     * @return
     */
    public static SelectLangScreen getSelectLangScreen() 
            throws ScreenCreateException {
        // Created on the first call and shared across all skins; if creation throws, the field
        // stays null and the next call tries again.
        if (selectLangScreen == null) {
            selectLangScreen = SelectLangScreenFactory.createSelectLangScreen();
        }
        return selectLangScreen;
    }
}
