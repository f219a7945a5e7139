/*
 * Turns Android Parcel data back into one of thirty object kinds, chosen by the int given to the
 * constructor, and builds typed arrays of the same kinds. Every createFromParcel branch except
 * types 17 and 20 follows one pattern. It takes an end position from
 * ParcelReader.validateObjectHeader and reads one int header per field until that position. It
 * dispatches on the header's low 16 bits to a typed ParcelReader call and sends unmatched ids to
 * skipUnknownField. It then calls ensureAtEnd and passes the collected locals to the target
 * constructor, with absent fields keeping the defaults set before the loop. newArray uses the same
 * type numbers, and writeToParcel writes the zzbg layout that type 25 reads back, so the two
 * switches and the writer must stay in step.
 */
package app.parcel;

import android.database.CursorWindow;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.exoplayer2.metadata.vorbis.VorbisComment;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.BitmapTeleporter;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.internal.location.zze;
import com.google.android.gms.internal.location.zzek;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.DeviceOrientation;
import com.google.android.gms.location.DeviceOrientationRequest;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.SleepSegmentRequest;
import com.google.android.gms.location.zzad;
import com.google.android.gms.location.zzal;
import com.google.android.gms.location.zzas;
import com.google.android.gms.location.zzb;
import com.google.android.gms.measurement.internal.zzaf;
import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzao;
import com.google.android.gms.measurement.internal.zzbe;
import com.google.android.gms.measurement.internal.zzbg;
import com.google.android.gms.measurement.internal.zzoh;
import com.google.android.gms.measurement.internal.zzom;
import com.google.android.gms.measurement.internal.zzoo;
import com.google.android.gms.measurement.internal.zzoq;
import com.google.android.gms.measurement.internal.zzpl;
import com.urbanairship.json.JsonValue;

import java.util.ArrayList;
import java.util.List;

import writer.ParcelWriter;

import reader.ParcelReader;

import json.JsonParseException;

/**
 * Parcelable creator that builds one of several parcelable types, selected by {@link #type}.
 **/
public final class ParcelCreator implements Parcelable.Creator {

    /**
     * Selects which kind both createFromParcel and newArray produce; it is fixed at construction.
     * Values 0 to 28 each pick a specific kind, and any other value, negative ones included,
     * reaches the default branches and yields zzoq.
     */
    public final int type;

    /**
     * Stores the selector with no range check, so an out-of-range number does not fail here; it
     * simply leads to the default zzoq branch in both methods.
     */
    public ParcelCreator(final int type) {
        this.type = type;
    }

    /**
     * Decodes one object starting at the parcel's current read position, with the layout chosen by
     * type. Field ids may arrive in any order. A repeated id overwrites the value read earlier,
     * and an id that never appears leaves its default in place.
     */
    @Override
    public final Object createFromParcel(final Parcel parcel)  {
        // Every case ends in a return, so nothing falls through from one kind into the next; the
        // default label takes every type outside 0 to 28.
        switch (type) {
            case 0:
                // The end position from the header check becomes the loop bound; reading stops
                // once dataPosition reaches it.
                int locationAvailability = ParcelReader.validateObjectHeader(parcel);
                // These defaults are what the constructor receives for absent fields: status code
                // 1000, both int values 1, time 0 and a null zzal array.
                int locationAvailabilityStatusCode = 1000;
                int locationAvailabilityFlag1 = 1;
                int locationAvailabilityFlag2 = 1;
                long locationAvailabilityElapsedTimeMS = 0L;
                zzal[] locationAvailabilityZzal = null;
                // The loop only ends when the position reaches the end, so each reader call has to
                // move the position past its whole field.
                while (parcel.dataPosition() < locationAvailability) {
                    final int locationAvailabilityParcel = parcel.readInt();
                    // The (char) cast keeps only the low 16 bits of the header as the field id, so
                    // a header of 0x00080002 selects id 2. The whole header, upper bits included,
                    // is still passed to the reader call.
                    switch ((char) locationAvailabilityParcel) {
                        case 1:
                            locationAvailabilityFlag1 = ParcelReader.readInt(parcel, locationAvailabilityParcel);
                            break;
                        case 2:
                            locationAvailabilityFlag2 = ParcelReader.readInt(parcel, locationAvailabilityParcel);
                            break;
                        case 3:
                            locationAvailabilityElapsedTimeMS = ParcelReader.readLong(parcel, locationAvailabilityParcel);
                            break;
                        case 4:
                            locationAvailabilityStatusCode = ParcelReader.readInt(parcel, locationAvailabilityParcel);
                            break;
                        case 5:
                            // Id 5 is decoded as a typed array, with zzal.CREATOR given to the
                            // helper to build each element.
                            locationAvailabilityZzal = ParcelReader.createTypedArray(parcel, locationAvailabilityParcel, zzal.CREATOR);
                            break;
                        case 6:
                            ParcelReader.readBoolean(parcel, locationAvailabilityParcel);
                            break;
                        default:
                            // Any id outside 1 to 6 is skipped rather than rejected, so extra
                            // fields in the parcel do not stop decoding.
                            ParcelReader.skipUnknownField(parcel, locationAvailabilityParcel);
                            break;
                    }
                }
                // ensureAtEnd gets the same end position as the loop bound; every header-based
                // branch makes this call after its loop and before constructing.
                ParcelReader.ensureAtEnd(parcel, locationAvailability);
                // Constructor order differs from id order: the status code read from id 4 goes
                // first, then ids 1, 2 and 3, then the array from id 5.
                return new LocationAvailability(locationAvailabilityStatusCode, locationAvailabilityFlag1, locationAvailabilityFlag2, locationAvailabilityElapsedTimeMS, locationAvailabilityZzal);

            case 1:
                // Two fields: id 1 is a boolean and id 2 is a zze built through zze.CREATOR; a
                // missing field leaves false or null.
                int zzadEnd = ParcelReader.validateObjectHeader(parcel);
                boolean zzadFlag = false;
                zze zzadZze = null;
                while (parcel.dataPosition() < zzadEnd) {
                    final int zzadParcel = parcel.readInt();
                    switch ((char) zzadParcel) {
                        case 1:
                            zzadFlag = ParcelReader.readBoolean(parcel, zzadParcel);
                            break;
                        case 2:
                            zzadZze = ParcelReader.createParcelable(parcel, zzadParcel, zze.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, zzadParcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, zzadEnd);
                return new zzad(zzadFlag, zzadZze);

            case 2:
                // Defaults for absent fields are priority 102, interval 3600000, fastest interval
                // 600000, expiration and max wait Long.MAX_VALUE, update count Integer.MAX_VALUE,
                // max update delay -1, and 0 for the remaining numbers.
                int locationRequest = ParcelReader.validateObjectHeader(parcel);
                int locationRequestPriority = 102;
                float locationRequestSmallestDisplacementMeters = 0.0F;
                // The WorkSource default is a new empty instance rather than null, so the
                // constructor receives a non-null value even when id 16 is absent.
                WorkSource locationRequestWorkSource = new WorkSource();
                zze locationRequestZze = null;
                int locationRequestNumUpdates = Integer.MAX_VALUE;
                int locationRequestMaxUpdates = 0;
                int locationRequestMinUpdateIntervalMillis = 0;
                boolean locationRequestFlag = false;
                boolean locationRequestWaitForAccurateLocation = false;
                long locationRequestInterval = 3600000L;
                long locationRequestFastestInterval = 600000L;
                long locationRequestExpirationTime = Long.MAX_VALUE;
                long locationRequestMaxWaitTime = Long.MAX_VALUE;
                long locationRequestDurationMillis = 0L;
                long locationRequestMaxUpdateDelayMillis = -1L;
                // Fields are read in whatever order they appear until the end position; each case
                // replaces only its own local.
                while (parcel.dataPosition() < locationRequest) {
                    final int locationRequestParcel = parcel.readInt();
                    switch ((char) locationRequestParcel) {
                        case 1:
                            locationRequestPriority = ParcelReader.readInt(parcel, locationRequestParcel);
                            break;
                        case 2:
                            locationRequestInterval = ParcelReader.readLong(parcel, locationRequestParcel);
                            break;
                        case 3:
                            locationRequestFastestInterval = ParcelReader.readLong(parcel, locationRequestParcel);
                            break;
                        // Id 4 shares the default label, so it is skipped exactly like an unknown
                        // id. Id 14 has no label and is skipped the same way.
                        case 4:
                        default:
                            ParcelReader.skipUnknownField(parcel, locationRequestParcel);
                            break;
                        case 5:
                            locationRequestExpirationTime = ParcelReader.readLong(parcel, locationRequestParcel);
                            break;
                        case 6:
                            locationRequestNumUpdates = ParcelReader.readInt(parcel, locationRequestParcel);
                            break;
                        case 7:
                            locationRequestSmallestDisplacementMeters = ParcelReader.readFloat(parcel, locationRequestParcel);
                            break;
                        case 8:
                            locationRequestDurationMillis = ParcelReader.readLong(parcel, locationRequestParcel);
                            break;
                        case 9:
                            locationRequestFlag = ParcelReader.readBoolean(parcel, locationRequestParcel);
                            break;
                        case 10:
                            locationRequestMaxWaitTime = ParcelReader.readLong(parcel, locationRequestParcel);
                            break;
                        case 11:
                            locationRequestMaxUpdateDelayMillis = ParcelReader.readLong(parcel, locationRequestParcel);
                            break;
                        case 12:
                            locationRequestMinUpdateIntervalMillis = ParcelReader.readInt(parcel, locationRequestParcel);
                            break;
                        case 13:
                            locationRequestMaxUpdates = ParcelReader.readInt(parcel, locationRequestParcel);
                            break;
                        case 15:
                            locationRequestWaitForAccurateLocation = ParcelReader.readBoolean(parcel, locationRequestParcel);
                            break;
                        case 16:
                            locationRequestWorkSource = ParcelReader.createParcelable(parcel, locationRequestParcel, WorkSource.CREATOR);
                            break;
                        case 17:
                            locationRequestZze = ParcelReader.createParcelable(parcel, locationRequestParcel, zze.CREATOR);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, locationRequest);
                // Arguments follow the constructor's own order, not id order. Duration from id 8
                // comes fourth and max update delay from id 11 comes tenth, so a new field must be
                // placed by its position in this call, not by its id.
                return new LocationRequest(locationRequestPriority, locationRequestInterval, locationRequestFastestInterval, locationRequestDurationMillis, locationRequestExpirationTime, locationRequestMaxWaitTime, locationRequestNumUpdates, locationRequestSmallestDisplacementMeters, locationRequestFlag, locationRequestMaxUpdateDelayMillis, locationRequestMinUpdateIntervalMillis, locationRequestMaxUpdates, locationRequestWaitForAccurateLocation, locationRequestWorkSource, locationRequestZze);

            case 3:
                int locationResult = ParcelReader.validateObjectHeader(parcel);
                // Starts from the static LocationResult.g, which is passed on unchanged when id 1
                // never appears.
                List locationResultLocations = LocationResult.g;
                while (parcel.dataPosition() < locationResult) {
                    int locationResultParcel = parcel.readInt();
                    // This single-field layout uses an if instead of a switch: id 1 replaces the
                    // list with Location objects built by Location.CREATOR, and every other id is
                    // skipped.
                    if ((char) locationResultParcel != 1) {
                        ParcelReader.skipUnknownField(parcel, locationResultParcel);
                    } else {
                        locationResultLocations = ParcelReader.createTypedList(parcel, locationResultParcel, Location.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, locationResult);
                return new LocationResult(locationResultLocations);

            case 4:
                // The list from id 1 stays null when absent, and both booleans default to false.
                int locationSettingsRequest = ParcelReader.validateObjectHeader(parcel);
                boolean locationSettingsRequestFlag = false;
                boolean locationSettingsRequestIsBleUsable = false;
                ArrayList<LocationRequest> locationSettingsRequestLocationRequests = null;
                while (parcel.dataPosition() < locationSettingsRequest) {
                    final int locationSettingsRequestParcel = parcel.readInt();
                    switch ((char) locationSettingsRequestParcel) {
                        case 1:
                            // Each element of the list is built with LocationRequest.CREATOR,
                            // which the helper receives for that purpose.
                            locationSettingsRequestLocationRequests = ParcelReader.createTypedList(parcel, locationSettingsRequestParcel, LocationRequest.CREATOR);
                            break;
                        case 2:
                            locationSettingsRequestFlag = ParcelReader.readBoolean(parcel, locationSettingsRequestParcel);
                            break;
                        case 3:
                            locationSettingsRequestIsBleUsable = ParcelReader.readBoolean(parcel, locationSettingsRequestParcel);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, locationSettingsRequestParcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, locationSettingsRequest);
                // Argument order puts the booleans from ids 2 and 3 first and the list from id 1
                // last.
                return new LocationSettingsRequest(locationSettingsRequestFlag, locationSettingsRequestIsBleUsable, locationSettingsRequestLocationRequests);

            case 5:
                // Both parts are nested parcelables, each built by its own creator inside the
                // field; either stays null if its id is missing.
                int locationSettingsResult = ParcelReader.validateObjectHeader(parcel);
                Status locationSettingsResultStatus = null;
                LocationSettingsStates locationSettingsResultStates = null;
                while (parcel.dataPosition() < locationSettingsResult) {
                    final int locationSettingsResultParcel = parcel.readInt();
                    switch ((char) locationSettingsResultParcel) {
                        case 1:
                            locationSettingsResultStatus = ParcelReader.createParcelable(parcel, locationSettingsResultParcel, Status.CREATOR);
                            break;
                        case 2:
                            locationSettingsResultStates = ParcelReader.createParcelable(parcel, locationSettingsResultParcel, LocationSettingsStates.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, locationSettingsResultParcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, locationSettingsResult);
                return new LocationSettingsResult(locationSettingsResultStatus, locationSettingsResultStates);

            case 6:
                // Six booleans map one to one to ids 1 to 6 and are passed to the constructor in
                // that same order; all default to false.
                int locationSettingsStates = ParcelReader.validateObjectHeader(parcel);
                boolean locationSettingsStatesIsGpsPresent = false;
                boolean locationSettingsStatesIsNetworkLocationPresent = false;
                boolean locationSettingsStatesIsBlePresent = false;
                boolean locationSettingsStatesIsGpsUsable = false;
                boolean locationSettingsStatesIsNetworkLocationUsable = false;
                boolean locationSettingsStatesIsBleUsable = false;
                while (parcel.dataPosition() < locationSettingsStates) {
                    final int locationSettingsStatesParcel = parcel.readInt();
                    switch ((char) locationSettingsStatesParcel) {
                        case 1:
                            locationSettingsStatesIsGpsPresent = ParcelReader.readBoolean(parcel, locationSettingsStatesParcel);
                            break;
                        case 2:
                            locationSettingsStatesIsNetworkLocationPresent = ParcelReader.readBoolean(parcel, locationSettingsStatesParcel);
                            break;
                        case 3:
                            locationSettingsStatesIsBlePresent = ParcelReader.readBoolean(parcel, locationSettingsStatesParcel);
                            break;
                        case 4:
                            locationSettingsStatesIsGpsUsable = ParcelReader.readBoolean(parcel, locationSettingsStatesParcel);
                            break;
                        case 5:
                            locationSettingsStatesIsNetworkLocationUsable = ParcelReader.readBoolean(parcel, locationSettingsStatesParcel);
                            break;
                        case 6:
                            locationSettingsStatesIsBleUsable = ParcelReader.readBoolean(parcel, locationSettingsStatesParcel);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, locationSettingsStatesParcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, locationSettingsStates);
                return new LocationSettingsStates(locationSettingsStatesIsGpsPresent, locationSettingsStatesIsNetworkLocationPresent, locationSettingsStatesIsBlePresent, locationSettingsStatesIsGpsUsable, locationSettingsStatesIsNetworkLocationUsable, locationSettingsStatesIsBleUsable);

            case 7:
                // Four fields: two ints defaulting to 1 and two longs defaulting to -1, passed to
                // the constructor in id order.
                int zzalEnd = ParcelReader.validateObjectHeader(parcel);
                int zzalFlag1 = 1;
                int zzalFlag2 = 1;
                long zzalLongFlag1 = -1L;
                long zzalLongFlag2 = -1L;
                while (parcel.dataPosition() < zzalEnd) {
                    final int zzalParcel = parcel.readInt();
                    switch ((char) zzalParcel) {
                        case 1:
                            zzalFlag1 = ParcelReader.readInt(parcel, zzalParcel);
                            break;
                        case 2:
                            zzalFlag2 = ParcelReader.readInt(parcel, zzalParcel);
                            break;
                        case 3:
                            zzalLongFlag1 = ParcelReader.readLong(parcel, zzalParcel);
                            break;
                        case 4:
                            zzalLongFlag2 = ParcelReader.readLong(parcel, zzalParcel);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, zzalParcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, zzalEnd);
                return new zzal(zzalFlag1, zzalFlag2, zzalLongFlag1, zzalLongFlag2);

            case 8:
                // Id 1 is a typed list of zzas entries and id 2 an int defaulting to 0; the
                // constructor takes the list first.
                int sleepSegmentRequest = ParcelReader.validateObjectHeader(parcel);
                int sleepSegmentRequestFlag = 0;
                ArrayList<zzas> sleepSegmentRequestZzas = null;
                while (parcel.dataPosition() < sleepSegmentRequest) {
                    final int sleepSegmentRequestParcel = parcel.readInt();
                    switch ((char) sleepSegmentRequestParcel) {
                        case 1:
                            sleepSegmentRequestZzas = ParcelReader.createTypedList(parcel, sleepSegmentRequestParcel, zzas.CREATOR);
                            break;
                        case 2:
                            sleepSegmentRequestFlag = ParcelReader.readInt(parcel, sleepSegmentRequestParcel);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, sleepSegmentRequestParcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, sleepSegmentRequest);
                return new SleepSegmentRequest(sleepSegmentRequestZzas, sleepSegmentRequestFlag);

            case 9:
                // Four ints with ids 1 to 4, all defaulting to 0 and passed in id order.
                int zzasEnd = ParcelReader.validateObjectHeader(parcel);
                int zzasFlag1 = 0;
                int zzasFlag2 = 0;
                int zzasFlag3 = 0;
                int zzasFlag4 = 0;
                while (parcel.dataPosition() < zzasEnd) {
                    final int zzasParcel = parcel.readInt();
                    switch ((char) zzasParcel) {
                        case 1:
                            zzasFlag1 = ParcelReader.readInt(parcel, zzasParcel);
                            break;
                        case 2:
                            zzasFlag2 = ParcelReader.readInt(parcel, zzasParcel);
                            break;
                        case 3:
                            zzasFlag3 = ParcelReader.readInt(parcel, zzasParcel);
                            break;
                        case 4:
                            zzasFlag4 = ParcelReader.readInt(parcel, zzasParcel);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, zzasParcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, zzasEnd);
                return new zzas(zzasFlag1, zzasFlag2, zzasFlag3, zzasFlag4);

            case 10:
                // Nine fields of mixed kinds, passed to the constructor in id order 1 through 9.
                // Unlike the WorkSource defaults of types 2 and 13, this WorkSource starts as
                // null.
                int zzbEnd = ParcelReader.validateObjectHeader(parcel);
                boolean zzbFlag1 = false;
                boolean zzbFlag2 = false;
                long zzbLongFlag1 = 0L;
                long zzbLongFlag2 = 0L;
                int[] zzbInts = null;
                String zzbString1 = null;
                String zzbString2 = null;
                String zzbString3 = null;
                WorkSource zzbWorkSource = null;
                while (parcel.dataPosition() < zzbEnd) {
                    final int zzbParcel = parcel.readInt();
                    switch ((char) zzbParcel) {
                        case 1:
                            zzbLongFlag1 = ParcelReader.readLong(parcel, zzbParcel);
                            break;
                        case 2:
                            zzbFlag1 = ParcelReader.readBoolean(parcel, zzbParcel);
                            break;
                        case 3:
                            zzbWorkSource = ParcelReader.createParcelable(parcel, zzbParcel, WorkSource.CREATOR);
                            break;
                        case 4:
                            zzbString1 = ParcelReader.createString(parcel, zzbParcel);
                            break;
                        case 5:
                            // The int array is read by the helper from the field's payload; it
                            // stays null when id 5 is absent.
                            zzbInts = ParcelReader.createIntArray(parcel, zzbParcel);
                            break;
                        case 6:
                            zzbFlag2 = ParcelReader.readBoolean(parcel, zzbParcel);
                            break;
                        case 7:
                            zzbString2 = ParcelReader.createString(parcel, zzbParcel);
                            break;
                        case 8:
                            zzbLongFlag2 = ParcelReader.readLong(parcel, zzbParcel);
                            break;
                        case 9:
                            zzbString3 = ParcelReader.createString(parcel, zzbParcel);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, zzbParcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, zzbEnd);
                return new zzb(zzbLongFlag1, zzbFlag1, zzbWorkSource, zzbString1, zzbInts, zzbFlag2, zzbString2, zzbLongFlag2, zzbString3);

            case 11:
                // Two ints with ids 1 and 2, both defaulting to 0.
                int activityTransition = ParcelReader.validateObjectHeader(parcel);
                int activityTransitionActivityType = 0;
                int activityTransitionTransitionType = 0;
                while (parcel.dataPosition() < activityTransition) {
                    final int activityTransitionParcel = parcel.readInt();
                    switch ((char) activityTransitionParcel) {
                        case 1:
                            activityTransitionActivityType = ParcelReader.readInt(parcel, activityTransitionParcel);
                            break;
                        case 2:
                            activityTransitionTransitionType = ParcelReader.readInt(parcel, activityTransitionParcel);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, activityTransitionParcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, activityTransition);
                return new ActivityTransition(activityTransitionActivityType, activityTransitionTransitionType);

            case 12:
                // Two typed lists and two strings, passed in id order 1 to 4. The lists use
                // ActivityTransition.CREATOR and ClientIdentity.CREATOR for their elements and
                // stay null when absent.
                int activityTransitionRequest = ParcelReader.validateObjectHeader(parcel);
                ArrayList<ActivityTransition> activityTransitionRequestArrayList = null;
                String activityTransitionRequestString1 = null;
                ArrayList<ClientIdentity> activityTransitionRequestClientIds = null;
                String activityTransitionRequestString2 = null;
                while (parcel.dataPosition() < activityTransitionRequest) {
                    final int activityTransitionRequestParcel = parcel.readInt();
                    switch ((char) activityTransitionRequestParcel) {
                        case 1:
                            activityTransitionRequestArrayList = ParcelReader.createTypedList(parcel, activityTransitionRequestParcel, ActivityTransition.CREATOR);
                            break;
                        case 2:
                            activityTransitionRequestString1 = ParcelReader.createString(parcel, activityTransitionRequestParcel);
                            break;
                        case 3:
                            activityTransitionRequestClientIds = ParcelReader.createTypedList(parcel, activityTransitionRequestParcel, ClientIdentity.CREATOR);
                            break;
                        case 4:
                            activityTransitionRequestString2 = ParcelReader.createString(parcel, activityTransitionRequestParcel);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, activityTransitionRequestParcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, activityTransitionRequest);
                return new ActivityTransitionRequest(activityTransitionRequestArrayList, activityTransitionRequestString1, activityTransitionRequestClientIds, activityTransitionRequestString2);

            case 13:
                // Defaults are priority 102, duration and max update age Long.MAX_VALUE, a fresh
                // WorkSource and a null zze. Id 8 has no label and is skipped.
                int currentLocationRequest = ParcelReader.validateObjectHeader(parcel);
                WorkSource currentLocationRequestWorkSource = new WorkSource();
                zze currentLocationRequestZze = null;
                int currentLocationRequestPriority = 102;
                int currentLocationRequestEById = 0;
                int currentLocationRequestWaitForAccurateLocation = 0;
                boolean currentLocationRequestFlag = false;

                long currentLocationRequestDurationMillis = Long.MAX_VALUE;
                long currentLocationRequestMaxUpdateAgeMillis = Long.MAX_VALUE;
                while (parcel.dataPosition() < currentLocationRequest) {
                    final int currentLocationRequestParcel = parcel.readInt();
                    switch ((char) currentLocationRequestParcel) {
                        case 1:
                            currentLocationRequestMaxUpdateAgeMillis = ParcelReader.readLong(parcel, currentLocationRequestParcel);
                            break;
                        case 2:
                            currentLocationRequestEById = ParcelReader.readInt(parcel, currentLocationRequestParcel);
                            break;
                        case 3:
                            currentLocationRequestPriority = ParcelReader.readInt(parcel, currentLocationRequestParcel);
                            break;
                        case 4:
                            currentLocationRequestDurationMillis = ParcelReader.readLong(parcel, currentLocationRequestParcel);
                            break;
                        case 5:
                            currentLocationRequestFlag = ParcelReader.readBoolean(parcel, currentLocationRequestParcel);
                            break;
                        case 6:
                            currentLocationRequestWorkSource = ParcelReader.createParcelable(parcel, currentLocationRequestParcel, WorkSource.CREATOR);
                            break;
                        case 7:
                            currentLocationRequestWaitForAccurateLocation = ParcelReader.readInt(parcel, currentLocationRequestParcel);
                            break;
                        case 9:
                            currentLocationRequestZze = ParcelReader.createParcelable(parcel, currentLocationRequestParcel, zze.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, currentLocationRequestParcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, currentLocationRequest);
                // Argument order matches ids 1 to 5. After that, the int from id 7 comes before
                // the WorkSource from id 6, and the zze from id 9 is last.
                return new CurrentLocationRequest(currentLocationRequestMaxUpdateAgeMillis, currentLocationRequestEById, currentLocationRequestPriority, currentLocationRequestDurationMillis, currentLocationRequestFlag, currentLocationRequestWaitForAccurateLocation, currentLocationRequestWorkSource, currentLocationRequestZze);

            case 14:
                // The attitude array stays null unless id 1 carries data. Ids 2 and 3 have no
                // labels and are skipped.
                int deviceOrientation = ParcelReader.validateObjectHeader(parcel);
                float deviceOrientationHeadingDegrees = 0.0F;
                float[] deviceOrientationAttitude = null;
                long deviceOrientationElapsedRealtimeNs = 0L;
                byte deviceOrientationAccuracy = 0;
                float deviceOrientationPitchDegrees = 0.0F;
                float deviceOrientationHeadingErrorDegrees = 0.0F;
                float deviceOrientationRollDegrees = 0.0F;
                while (parcel.dataPosition() < deviceOrientation) {
                    final int deviceOrientationParcel = parcel.readInt();
                    switch ((char) deviceOrientationParcel) {
                        case 1:
                            // This reads the field size directly instead of calling a typed
                            // helper. It remembers where the payload starts so the position can be
                            // set explicitly afterwards.
                            int deviceOrientationSize = ParcelReader.readSize(parcel, deviceOrientationParcel);
                            int deviceOrientationStart = parcel.dataPosition();
                            if (deviceOrientationSize != 0) {
                                deviceOrientationAttitude = parcel.createFloatArray();
                                // Jumps to start plus size no matter how much createFloatArray
                                // consumed, so the next header is read at the field boundary. With
                                // start 200 and size 20, the next read is at 220.
                                parcel.setDataPosition(deviceOrientationSize + deviceOrientationStart);
                            } else {
                                // An empty field clears any earlier value
                                deviceOrientationAttitude = null;
                            }
                            break;
                        case 4:
                            deviceOrientationHeadingDegrees = ParcelReader.readFloat(parcel, deviceOrientationParcel);
                            break;
                        case 5:
                            deviceOrientationPitchDegrees = ParcelReader.readFloat(parcel, deviceOrientationParcel);
                            break;
                        case 6:
                            deviceOrientationElapsedRealtimeNs = ParcelReader.readLong(parcel, deviceOrientationParcel);
                            break;
                        case 7:
                            // Checks the field against a size of 4 and then reads one raw int. The
                            // int is narrowed to a byte that keeps its low 8 bits, so 0x102 gives
                            // 2 and 255 gives -1.
                            ParcelReader.ensureSize(parcel, deviceOrientationParcel, 4);
                            deviceOrientationAccuracy = (byte) parcel.readInt();
                            break;
                        case 8:
                            deviceOrientationRollDegrees = ParcelReader.readFloat(parcel, deviceOrientationParcel);
                            break;
                        case 9:
                            deviceOrientationHeadingErrorDegrees = ParcelReader.readFloat(parcel, deviceOrientationParcel);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, deviceOrientationParcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, deviceOrientation);
                // Arguments follow id order 1, 4, 5, 6, 7, 8, 9, so the narrowed byte from id 7
                // sits between the timestamp and roll values.
                return new DeviceOrientation(deviceOrientationAttitude, deviceOrientationHeadingDegrees, deviceOrientationPitchDegrees, deviceOrientationElapsedRealtimeNs, deviceOrientationAccuracy, deviceOrientationRollDegrees, deviceOrientationHeadingErrorDegrees);

            case 15:
                // Only id 2, a long, and id 6, a boolean, are kept; every other id, id 1 included,
                // is skipped.
                int orientationRequest = ParcelReader.validateObjectHeader(parcel);
                long orientationRequestFlag1 = 0L;
                boolean orientationRequestFlag2 = false;
                while (parcel.dataPosition() < orientationRequest) {
                    final int orientationRequestParcel = parcel.readInt();
                    switch ((char) orientationRequestParcel) {
                        case 2:
                            orientationRequestFlag1 = ParcelReader.readLong(parcel, orientationRequestParcel);
                            break;
                        case 6:
                            orientationRequestFlag2 = ParcelReader.readBoolean(parcel, orientationRequestParcel);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, orientationRequestParcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, orientationRequest);
                return new DeviceOrientationRequest(orientationRequestFlag1, orientationRequestFlag2);

            case 16:
                // Id 3 shares the default label and is skipped. The constructor takes the int and
                // the string first and the list from id 1 last.
                int geofencingRequest = ParcelReader.validateObjectHeader(parcel);
                int geofencingRequestFlag = 0;
                ArrayList<zzek> geofencingRequestZzeks = null;
                String geofencingRequestString = null;
                while (parcel.dataPosition() < geofencingRequest) {
                    final int geofencingRequestParcel = parcel.readInt();
                    switch ((char) geofencingRequestParcel) {
                        case 1:
                            geofencingRequestZzeks = ParcelReader.createTypedList(parcel, geofencingRequestParcel, zzek.CREATOR);
                            break;
                        case 2:
                            geofencingRequestFlag = ParcelReader.readInt(parcel, geofencingRequestParcel);
                            break;
                        case 3:
                        default:
                            ParcelReader.skipUnknownField(parcel, geofencingRequestParcel);
                            break;
                        case 4:
                            geofencingRequestString = ParcelReader.createString(parcel, geofencingRequestParcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, geofencingRequest);
                return new GeofencingRequest(geofencingRequestFlag, geofencingRequestString, geofencingRequestZzeks);

            case 17:
                // Hands the parcel to the VorbisComment constructor at its current position. This
                // branch makes no header, loop or end check of its own, so how much is read
                // depends on that constructor.
                return new VorbisComment(parcel);

            case 18:
                // Three fields: an int at id 1, a ParcelFileDescriptor at id 2 built through its
                // platform creator, and an int at id 3, passed in id order.
                int bitmapTeleporter = ParcelReader.validateObjectHeader(parcel);
                int bitmapTeleporterW = 0;
                ParcelFileDescriptor bitmapTeleporterParcelFileDescriptor = null;
                int bitmapTeleporterIsExpired = 0;
                while (parcel.dataPosition() < bitmapTeleporter) {
                    int bitmapTeleporterParcel = parcel.readInt();
                    switch ((char) bitmapTeleporterParcel) {
                        case 1:
                            bitmapTeleporterW = ParcelReader.readInt(parcel, bitmapTeleporterParcel);
                            break;
                        case 2:
                            bitmapTeleporterParcelFileDescriptor = ParcelReader.createParcelable(parcel, bitmapTeleporterParcel, ParcelFileDescriptor.CREATOR);
                            break;
                        case 3:
                            bitmapTeleporterIsExpired = ParcelReader.readInt(parcel, bitmapTeleporterParcel);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, bitmapTeleporterParcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, bitmapTeleporter);
                return new BitmapTeleporter(bitmapTeleporterW, bitmapTeleporterParcelFileDescriptor, bitmapTeleporterIsExpired);

            case 19:
                // After the usual field loop and construction, this branch fills derived index
                // data on the new DataHolder before returning it.
                int dataHolder = ParcelReader.validateObjectHeader(parcel);
                int dataHolderW = 0;
                String[] dataHolderStrings = null;
                CursorWindow[] dataHolderCursorWindows = null;
                Bundle dataHolderBundle = null;
                int dataHolderStatusCode = 0;
                while (parcel.dataPosition() < dataHolder) {
                    final int dataHolderParcel = parcel.readInt();
                    switch ((char) dataHolderParcel) {
                        case 1:
                            // Uses the same manual pattern as the attitude array in type 14: read
                            // the size, note the start, decode, then set the position to start
                            // plus size. A zero size gives null.
                            int dataHolderSize = ParcelReader.readSize(parcel, dataHolderParcel);
                            int dataHolderStart = parcel.dataPosition();
                            if (dataHolderSize != 0) {
                                dataHolderStrings = parcel.createStringArray();
                                parcel.setDataPosition(dataHolderSize + dataHolderStart);
                            } else {
                                dataHolderStrings = null;
                            }
                            break;
                        case 2:
                            // The cursor windows arrive as a typed array built with the platform
                            // CursorWindow.CREATOR and stay null when id 2 is absent.
                            dataHolderCursorWindows = ParcelReader.createTypedArray(parcel, dataHolderParcel, CursorWindow.CREATOR);
                            break;
                        case 3:
                            dataHolderStatusCode = ParcelReader.readInt(parcel, dataHolderParcel);
                            break;
                        case 4:
                            dataHolderBundle = ParcelReader.createBundle(parcel, dataHolderParcel);
                            break;
                        // Id 1000 fits within the 16-bit id taken by the char cast, so it matches
                        // here like any small id.
                        case 1000:
                            dataHolderW = ParcelReader.readInt(parcel, dataHolderParcel);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, dataHolderParcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, dataHolder);
                // Constructor order is the int from id 1000, the strings, the windows, the int
                // from id 3 and the bundle from id 4.
                final DataHolder dataHolder1 = new DataHolder(dataHolderW, dataHolderStrings, dataHolderCursorWindows, dataHolderStatusCode, dataHolderBundle);
                // Map each column name to its index
                dataHolder1.h = new Bundle();
                // Each entry of g becomes a key in h whose value is its position, so a g of two
                // entries gives the values 0 and 1. If an entry repeats, the later index wins
                // because putInt replaces.
                for (int holder = 0; holder < dataHolder1.g.length; holder++) {
                    dataHolder1.h.putInt(dataHolder1.g[holder], holder);
                }
                // Record the starting row of each cursor window
                dataHolder1.l = new int[dataHolder1.i.length];
                // holder1 is the running row total carried from one window to the next. It starts
                // at 0, so the first slot of l is always 0.
                int holder1 = 0;
                for (int holder2 = 0; holder2 < dataHolder1.i.length; holder2++) {
                    dataHolder1.l[holder2] = holder1;
                    // The step reduces to holder1 = startPosition + numRows of this window,
                    // because holder1 cancels out. Windows starting at 0 with 10 rows and at 10
                    // with 5 rows give l = [0, 10] and a final 15. A window starting at 8 with 5
                    // rows after a total of 10 gives 13.
                    holder1 += dataHolder1.i[holder2].getNumRows() - (holder1 - dataHolder1.i[holder2].getStartPosition());
                }
                // m receives the total after the last window. It is 0 when i has no entries,
                // because the loop body never runs.
                dataHolder1.m = holder1;
                return dataHolder1;

            case 20:
                // This kind has no header or field loop. It reads one string and parses it with
                // JsonValue.parseString.
                final JsonValue jsonValue;
                try {
                    jsonValue = JsonValue.parseString(parcel.readString());
                } catch (JsonParseException e) {
                    com.urbanairship.m_2.c(e, "JsonValue - Unable to create JsonValue from parcel.");
                    return JsonValue.NULL;
                }
                return jsonValue;

            case 21:
                // Constructor order puts the int from id 2 before the longs from ids 1 and 3.
                int zzafEnd = ParcelReader.validateObjectHeader(parcel);
                int zzafFlag = 0;
                long zzafLongFlag1 = 0L;
                long zzafLongFlag2 = 0L;
                while (parcel.dataPosition() < zzafEnd) {
                    final int zzafParcel = parcel.readInt();
                    switch ((char) zzafParcel) {
                        case 1:
                            zzafLongFlag1 = ParcelReader.readLong(parcel, zzafParcel);
                            break;
                        case 2:
                            zzafFlag = ParcelReader.readInt(parcel, zzafParcel);
                            break;
                        case 3:
                            zzafLongFlag2 = ParcelReader.readLong(parcel, zzafParcel);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, zzafParcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, zzafEnd);
                return new zzaf(zzafFlag, zzafLongFlag1, zzafLongFlag2);

            case 22:
                // Eleven fields. Id 1 has no label and is skipped. Three separate zzbg values come
                // from ids 8, 10 and 12, each built through zzbg.CREATOR.
                int zzahEnd = ParcelReader.validateObjectHeader(parcel);
                long zzahLongFlag1 = 0L;
                long zzahLongFlag2 = 0L;
                long zzahLongFlag3 = 0L;
                boolean zzahFlag = false;
                zzbg zzahZzbg1 = null;
                zzbg zzahZzbg2 = null;
                zzpl zzahZzpl = null;
                String zzahString1 = null;
                String zzahString2 = null;
                String zzahString3 = null;
                zzbg zzahZzbg3 = null;
                while (parcel.dataPosition() < zzahEnd) {
                    final int zzahParcel = parcel.readInt();
                    switch ((char) zzahParcel) {
                        case 2:
                            zzahString1 = ParcelReader.createString(parcel, zzahParcel);
                            break;
                        case 3:
                            zzahString2 = ParcelReader.createString(parcel, zzahParcel);
                            break;
                        case 4:
                            zzahZzpl = ParcelReader.createParcelable(parcel, zzahParcel, zzpl.CREATOR);
                            break;
                        case 5:
                            zzahLongFlag1 = ParcelReader.readLong(parcel, zzahParcel);
                            break;
                        case 6:
                            zzahFlag = ParcelReader.readBoolean(parcel, zzahParcel);
                            break;
                        case 7:
                            zzahString3 = ParcelReader.createString(parcel, zzahParcel);
                            break;
                        case 8:
                            zzahZzbg3 = ParcelReader.createParcelable(parcel, zzahParcel, zzbg.CREATOR);
                            break;
                        case 9:
                            zzahLongFlag2 = ParcelReader.readLong(parcel, zzahParcel);
                            break;
                        case 10:
                            zzahZzbg1 = ParcelReader.createParcelable(parcel, zzahParcel, zzbg.CREATOR);
                            break;
                        case 11:
                            zzahLongFlag3 = ParcelReader.readLong(parcel, zzahParcel);
                            break;
                        case 12:
                            zzahZzbg2 = ParcelReader.createParcelable(parcel, zzahParcel, zzbg.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, zzahParcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, zzahEnd);
                // Arguments follow ids 2 to 12 in sequence, so the three zzbg values land in
                // positions seven, nine and eleven.
                return new zzah(zzahString1, zzahString2, zzahZzpl, zzahLongFlag1, zzahFlag, zzahString3, zzahZzbg3, zzahLongFlag2, zzahZzbg1, zzahLongFlag3, zzahZzbg2);

            case 23:
                // A single bundle at id 1 that stays null when absent; this one-case switch
                // behaves like the if-based single-field branches.
                int zzaoEnd = ParcelReader.validateObjectHeader(parcel);
                Bundle zzaoBundle = null;
                while (parcel.dataPosition() < zzaoEnd) {
                    final int zzaoParcel = parcel.readInt();
                    switch ((char) zzaoParcel) {
                        case 1:
                            zzaoBundle = ParcelReader.createBundle(parcel, zzaoParcel);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, zzaoParcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, zzaoEnd);
                return new zzao(zzaoBundle);

            case 24:
                // Same as type 23 except that the bundle sits at id 2, so id 1 is skipped here.
                int zzbeEnd = ParcelReader.validateObjectHeader(parcel);
                Bundle zzbeBundle = null;
                while (parcel.dataPosition() < zzbeEnd) {
                    final int zzbeParcel = parcel.readInt();
                    switch ((char) zzbeParcel) {
                        case 2:
                            zzbeBundle = ParcelReader.createBundle(parcel, zzbeParcel);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, zzbeParcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, zzbeEnd);
                return new zzbe(zzbeBundle);

            case 25:
                // Reads the layout that writeToParcel writes: a string at id 2, a zzbe at id 3, a
                // string at id 4 and a long at id 5. Id 1 falls to the skip path.
                int zzbgEnd = ParcelReader.validateObjectHeader(parcel);
                long zzbgLongFlag = 0L;
                String zzbgString = null;
                zzbe zzbgZzBe = null;
                String zzbgOrigin = null;
                while (parcel.dataPosition() < zzbgEnd) {
                    final int zzbgParcel = parcel.readInt();
                    switch ((char) zzbgParcel) {
                        case 2:
                            zzbgString = ParcelReader.createString(parcel, zzbgParcel);
                            break;
                        case 3:
                            zzbgZzBe = ParcelReader.createParcelable(parcel, zzbgParcel, zzbe.CREATOR);
                            break;
                        case 4:
                            zzbgOrigin = ParcelReader.createString(parcel, zzbgParcel);
                            break;
                        case 5:
                            zzbgLongFlag = ParcelReader.readLong(parcel, zzbgParcel);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, zzbgParcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, zzbgEnd);
                return new zzbg(zzbgString, zzbgZzBe, zzbgOrigin, zzbgLongFlag);

            case 26:
                // Constructor order reverses the ids: the int from id 3, then the long from id 2,
                // then the string from id 1.
                int zzohEnd = ParcelReader.validateObjectHeader(parcel);
                int zzohFlag = 0;
                long zzohLongFlag = 0L;
                String zzohString = null;
                while (parcel.dataPosition() < zzohEnd) {
                    final int zzohParcel = parcel.readInt();
                    switch ((char) zzohParcel) {
                        case 1:
                            zzohString = ParcelReader.createString(parcel, zzohParcel);
                            break;
                        case 2:
                            zzohLongFlag = ParcelReader.readLong(parcel, zzohParcel);
                            break;
                        case 3:
                            zzohFlag = ParcelReader.readInt(parcel, zzohParcel);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, zzohParcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, zzohEnd);
                return new zzoh(zzohFlag, zzohLongFlag, zzohString);

            case 27:
                // Seven fields passed in id order 1 to 7; the byte array from id 2 and the bundle
                // from id 4 stay null when absent.
                int zzomEnd = ParcelReader.validateObjectHeader(parcel);
                int zzomFlag = 0;
                long zzomLongFlag1 = 0L;
                long zzomLongFlag2 = 0L;
                byte[] zzomBytes = null;
                String zzomString1 = null;
                String zzomString2 = null;
                Bundle zzomBundle = null;
                while (parcel.dataPosition() < zzomEnd) {
                    final int zzomParcel = parcel.readInt();
                    switch ((char) zzomParcel) {
                        case 1:
                            zzomLongFlag1 = ParcelReader.readLong(parcel, zzomParcel);
                            break;
                        case 2:
                            zzomBytes = ParcelReader.createByteArray(parcel, zzomParcel);
                            break;
                        case 3:
                            zzomString1 = ParcelReader.createString(parcel, zzomParcel);
                            break;
                        case 4:
                            zzomBundle = ParcelReader.createBundle(parcel, zzomParcel);
                            break;
                        case 5:
                            zzomFlag = ParcelReader.readInt(parcel, zzomParcel);
                            break;
                        case 6:
                            zzomLongFlag2 = ParcelReader.readLong(parcel, zzomParcel);
                            break;
                        case 7:
                            zzomString2 = ParcelReader.createString(parcel, zzomParcel);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, zzomParcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, zzomEnd);
                return new zzom(zzomLongFlag1, zzomBytes, zzomString1, zzomBundle, zzomFlag, zzomLongFlag2, zzomString2);

            case 28:
                // The integer list at id 1 is decoded by hand inside the field instead of through
                // a helper; every other id is skipped.
                int zzooEnd = ParcelReader.validateObjectHeader(parcel);
                ArrayList<Integer> zzooArrayList = null;
                while (parcel.dataPosition() < zzooEnd) {
                    int zzooParcel = parcel.readInt();
                    if ((char) zzooParcel != 1) {
                        ParcelReader.skipUnknownField(parcel, zzooParcel);
                    } else {
                        // The payload is a count followed by that many ints. For size 12, count 2
                        // and values 5 and 7, the list becomes [5, 7] and the position is set to
                        // start plus 12.
                        int zzooSize = ParcelReader.readSize(parcel, zzooParcel);
                        int zzooStart = parcel.dataPosition();
                        if (zzooSize != 0) {
                            zzooArrayList = new ArrayList<>();
                            // A zero or negative count gives an empty list rather than null,
                            // because the list is created before the loop and the loop body never
                            // runs.
                            int zzooCount = parcel.readInt();
                            for (int zzooIndex = 0; zzooIndex < zzooCount; zzooIndex++) {
                                zzooArrayList.add(parcel.readInt());
                            }
                            // The position is set from the field size, not from the number of ints
                            // read, so the outer loop resumes at the field boundary in either
                            // case.
                            parcel.setDataPosition(zzooStart + zzooSize);
                        } else {
                            zzooArrayList = null;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parcel, zzooEnd);
                return new zzoo(zzooArrayList);

            default:
                // Reached for every type outside 0 to 28. It decodes a list of zzom entries at id
                // 1 through zzom.CREATOR, while type 27 in this switch decodes a single zzom.
                int zzoqEnd = ParcelReader.validateObjectHeader(parcel);
                ArrayList<zzom> zzoqList = null;
                while (parcel.dataPosition() < zzoqEnd) {
                    final int zzoqParcel = parcel.readInt();
                    if ((char) zzoqParcel != 1) {
                        ParcelReader.skipUnknownField(parcel, zzoqParcel);
                    } else {
                        zzoqList = ParcelReader.createTypedList(parcel, zzoqParcel, zzom.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, zzoqEnd);
                return new zzoq(zzoqList);
        }
    }

    /**
     * Returns an array for the same kind createFromParcel builds, using the same numbering and the
     * same default, so adding a kind needs a case in both switches. Elements start as null, and a
     * negative size throws NegativeArraySizeException as Java array creation does.
     */
    @Override
    public final Object[] newArray(final int size) {
        switch (type) {
            case 0:
                return new LocationAvailability[size];
            case 1:
                return new zzad[size];
            case 2:
                return new LocationRequest[size];
            case 3:
                return new LocationResult[size];
            case 4:
                return new LocationSettingsRequest[size];
            case 5:
                return new LocationSettingsResult[size];
            case 6:
                return new LocationSettingsStates[size];
            case 7:
                return new zzal[size];
            case 8:
                return new SleepSegmentRequest[size];
            case 9:
                return new zzas[size];
            case 10:
                return new zzb[size];
            case 11:
                return new ActivityTransition[size];
            case 12:
                return new ActivityTransitionRequest[size];
            case 13:
                return new CurrentLocationRequest[size];
            case 14:
                return new DeviceOrientation[size];
            case 15:
                return new DeviceOrientationRequest[size];
            case 16:
                return new GeofencingRequest[size];
            case 17:
                return new VorbisComment[size];
            case 18:
                return new BitmapTeleporter[size];
            case 19:
                return new DataHolder[size];
            case 20:
                return new JsonValue[size];
            case 21:
                return new zzaf[size];
            case 22:
                return new zzah[size];
            case 23:
                return new zzao[size];
            case 24:
                return new zzbe[size];
            case 25:
                return new zzbg[size];
            case 26:
                return new zzoh[size];
            case 27:
                return new zzom[size];
            case 28:
                return new zzoo[size];
            default:
                return new zzoq[size];
        }
    }

    /**
     * Writes a zzbg as a header-framed object whose field ids match what type 25 reads: f as a
     * string at id 2, g as a parcelable at id 3 with the caller's flags, h as a string at id 4 and
     * i as a long at id 5. beginObjectHeader must come first, and the position it returns must
     * reach finishObjectHeader after the last field. A new field written here needs a matching
     * label in case 25.
     */
    public static void writeToParcel(zzbg value, Parcel parcel, int flags) {
        int headerPosition = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, value.f);
        ParcelWriter.writeParcelable(parcel, 3, value.g, flags);
        ParcelWriter.writeString(parcel, 4, value.h);
        ParcelWriter.writeLong(parcel, 5, value.i);
        ParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
};
