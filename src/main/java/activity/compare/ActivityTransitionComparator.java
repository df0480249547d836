/*
 * Orders ActivityTransition values by activity type, then by transition type, both ascending, and
 * returns 0 only when both match. A null argument fails the precondition check, and an argument of
 * any other type fails the cast.
 */
package activity.compare;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.ActivityTransition;

import java.util.Comparator;

public final class ActivityTransitionComparator implements Comparator {
  @Override
  public final int compare(Object obj, Object obj2) {
    ActivityTransition activityTransition = (ActivityTransition) obj;
    ActivityTransition activityTransition2 = (ActivityTransition) obj2;
    Preconditions.checkNotNull(activityTransition);
    Preconditions.checkNotNull(activityTransition2);
    // Defaults to -1 so only the greater and equal cases need assigning; activity types 3 and 7,
    // for example, skip both branches and return -1.
    int i = -1;
    if (activityTransition.getActivityType() != activityTransition2.getActivityType()) {
      if (activityTransition.getActivityType() >= activityTransition2.getActivityType()) {
        i = 1;
      }
    } else if (activityTransition.getTransitionType() == activityTransition2.getTransitionType()) {
      i = 0;
    } else if (activityTransition.getTransitionType() > activityTransition2.getTransitionType()) {
      i = 1;
    }
    return i;
  }
}
