/*
 * Builds EventsService instances from collaborators held across several locators:
 * NetworkServiceLocator, TransportServiceLocator, MiscServiceLocator and this class's own
 * userTracker and eventStore holders. These holders come from AdditionalServiceFactory selectors 4
 * to 6.
 */
package com.moloco.sdk.service_locator;

import com.facebook.appevents.s_2;
import com.moloco.sdk.internal.services.ServicePipeline;
import com.moloco.sdk.internal.services.events.EventStore;
import com.moloco.sdk.internal.services.events.EventsService;

public abstract class EventsServiceLocator {
  public static final om.m_2 lazyService4 = s_2.y(new AdditionalServiceFactory(4));
  public static final om.m_2 userTracker = s_2.y(new AdditionalServiceFactory(5));
  public static final om.m_2 eventStore = s_2.y(new AdditionalServiceFactory(6));

  public static EventsService createEventsService() {
    // Each call makes a new EventsService but reads the same shared holders. The eight arguments
    // are getValue results cast in constructor order, so reordering them breaks the match with the
    // EventsService parameters.
    return new EventsService(
        NetworkServiceLocator.getPrimaryService(),
        (com.moloco.sdk.internal.services.ServiceBridge)
            TransportServiceLocator.bridgeLazy.getValue(),
        NetworkServiceLocator.getSecondaryService(),
        (com.moloco.sdk.internal.services.SupplementaryService) NetworkServiceLocator.lazyService15.getValue(),
        (com.moloco.sdk.internal.services.usertracker.UserTrackerService) userTracker.getValue(),
        (ServicePipeline) MiscServiceLocator.pipeline.getValue(),
        (com.moloco.sdk.internal.services.proto.ProtoConfig) MiscServiceLocator.protoConfig.getValue(),
        (EventStore) eventStore.getValue());
  }
}
