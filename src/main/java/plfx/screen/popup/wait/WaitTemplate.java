package plfx.screen.popup.wait;

import plfx.screen.FxScreenTemplate;

/**
 * В отличие от диалога данный интерфейс предусматривает только две задачи:
 *
 * 1. установить в нужный label идентификатор сообщения. 2. установить в нужной
 * label сообщение по ID. Все остальное остается как и раньше
 *
 */
public interface WaitTemplate extends FxScreenTemplate {

    /**
     * Установить сообщение по ID. В ID точки будут заменены на символы
     * подчеркивания.
     *
     * @param id новый ID сообщения в формате a.b.c
     */
    void setMessage(String id);

    /**
     * Puts the id into the identification label as it is, without the dot replacement that
     * setMessage applies.
     */
    void setId(String id);

}
