/*
 * Runs one help-center action chosen by an integer code. Codes 0, 1, 2 and any code other than 3
 * act on a HelpcenterActivity held weakly in the owner's first slot, and do nothing once that
 * activity has been collected. Code 3 works on the owner's fourth slot instead.
 */
package app.helpcenter;

import com.helpshift.activities.HSMainActivity;
import com.moloco.sdk.internal.publisher.o0_2;
import com.moloco.sdk.internal.services.bidtoken.f_2;
import com.moloco.sdk.internal.services.bidtoken.z_2;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import app.core.CoreContext;
import app.support2.PersistentBundleHelper;

public final class ActionRunnable implements Runnable
{
	/**
	 * Selects the branch in run. Any value outside 0 to 3 falls to the default branch.
	 */
	public final int action;
	public final PersistentBundleHelper owner;
	
	public ActionRunnable(final PersistentBundleHelper owner, final int actionCode)
	{
		super();
		this.action = actionCode;
		this.owner = owner;
	}
	
	@Override
	public final void run()
	{
		switch(this.action)
		{
			case 0:
			{
				// The weak reference may already be cleared. A null activity or a null
				// mainActivity makes this branch a no-op.
				final HelpcenterActivity activity = (HelpcenterActivity) ((WeakReference) this.owner.first).get();
				if (activity != null)
				{
					final HSMainActivity mainActivity = activity.mainActivity;
					if (mainActivity != null)
					{
						mainActivity.onBackPressed();
					}
				}
				break;
			}
			case 1:
			{
				final HelpcenterActivity activity = (HelpcenterActivity) ((WeakReference) this.owner.first).get();
				if (activity != null)
				{
					final HSMainActivity mainActivity = activity.mainActivity;
					if (mainActivity != null)
					{
						// The shared flag is set before m is called, so anything m triggers
						// already sees it as true.
						CoreContext.INSTANCE.helpcenterRequested = true;
						mainActivity.m("helpcenter", true);
					}
				}
				break;
			}
			case 2:
			{
				final HelpcenterActivity activity = (HelpcenterActivity) ((WeakReference) this.owner.first).get();
				if (activity != null)
				{
					activity.performAction();
				}
				break;
			}
			case 3:
			{
				// No activity is needed here. The store reached through f is cleared with commit,
				// and the map in h is emptied as well.
				final z_2 provider = (z_2) this.owner.fourth;
				android.support.v4.media.session.b_2.m(provider.h());
				((com.facebook.a_2) provider.f).a.edit().clear().commit();
				((HashMap) provider.h).clear();
				break;
			}
			default:
			{
				final HelpcenterActivity activity = (HelpcenterActivity) ((WeakReference) this.owner.first).get();
				if (activity != null)
				{
					final String data = ((com.facebook.a_2) ((f_2) CoreContext.INSTANCE.services.preferences).b_4).c("local_storage_data");
					// Falls back to an empty JSON object when no stored data exists
					final String javascript = "Helpcenter( JSON.stringify({ \"eventType\": \"setWebchatData\", \"config\": %data }));".replace("%data", o0_2.w(data) ? "{}" : data);
					// The stored text is spliced in raw, not quoted, so it must already be JSON.
					// For example, stored {"a":1} gives "config": {"a":1}.
					activity.executeJavascript(javascript);
				}
				break;
			}
		}
	}
}
