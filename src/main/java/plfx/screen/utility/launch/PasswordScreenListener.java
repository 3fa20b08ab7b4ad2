package plfx.screen.utility.launch;

/**
 * The result decides whether the entered password is accepted.
 */
public interface PasswordScreenListener {
    /**
     * обработчик нажатия на кнопку "ОК"
     * @param pass пароль
     * @return true если вэведенный пароль совпал с паролем в настройках
     */
    boolean onConfirm( String pass);
}
