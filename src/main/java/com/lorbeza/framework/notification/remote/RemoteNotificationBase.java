package com.lorbeza.framework.notification.remote;

import com.lorbeza.engine.application.GameActivity;

/**
 * Remote notifications as the engine starts them: registration with the given sender.
 */
public abstract class RemoteNotificationBase
{
    public abstract void initialize(GameActivity activity, String senderId);
}
