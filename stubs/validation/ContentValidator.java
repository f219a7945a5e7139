// Stand-in for the Facebook SDK's share content validation.
package validation;

import com.facebook.FacebookException;
import com.facebook.share.model.GameRequestContent;

public final class ContentValidator {
    public static void validate(GameRequestContent content) {
        if (content.message == null)
            throw new FacebookException("A game request needs a message");
    }
}
