package helper

import com.facebook.CallbackManager

/**
 * What the login tab keeps for its Facebook login: the SDK's callback manager, which takes the
 * login screen's result and hands it to the callback registered on the login button.
 */
class LoginHelper {
    val callbackManager: CallbackManager = CallbackManager.Factory.create()
}
