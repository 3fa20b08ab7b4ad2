/*
 * Adapts DefaultLaunchErrorTemplate to LaunchErrorScreen: it passes the listener straight to the
 * template and returns the template as the screen's template.
 */
package plfx.screen.utility.launch;

import plfx.screen.FxScreenTemplate;

/**
 * Реализация ошибки запуска
 */
class DefaultLaunchErrorScreen implements LaunchErrorScreen {
    private final DefaultLaunchErrorTemplate template;

    public DefaultLaunchErrorScreen(DefaultLaunchErrorTemplate template) {
        this.template = template;
    }

    @Override
    public void setListener( ErrorScreenListener listener) {
        template.setListener(listener);
    }

    @Override
    public FxScreenTemplate getTemplate() {
        return template;
    }
}
