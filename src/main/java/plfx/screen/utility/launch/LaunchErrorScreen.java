package plfx.screen.utility.launch;

import plfx.screen.Screen;

/**
 * Интерфейс меню ошибки запуска системы
 */
public interface LaunchErrorScreen extends Screen {
    /**
     * Установка слушателя действий по взаимодействию с системой
     * @param listener Слушатель
     */
    void setListener( ErrorScreenListener listener);
}
