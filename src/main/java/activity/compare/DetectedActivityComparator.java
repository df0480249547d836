/*
 * Sorts DetectedActivity values by confidence, highest first, and breaks ties by activity type in
 * ascending order; null arguments fail the precondition check.
 */
package activity.compare;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.DetectedActivity;

import java.util.Comparator;

public final class DetectedActivityComparator implements Comparator {

  @Override
  public final int compare(Object obj, Object obj2) {
    DetectedActivity detectedActivity = (DetectedActivity) obj;
    DetectedActivity detectedActivity2 = (DetectedActivity) obj2;
    Preconditions.checkNotNull(detectedActivity);
    Preconditions.checkNotNull(detectedActivity2);
    // Reading the second argument first reverses the order: confidences 80 and 50 give
    // 50.compareTo(80), a negative result, so 80 sorts first.
    Integer left = Integer.valueOf(detectedActivity2.getConfidence());
    Integer right = Integer.valueOf(detectedActivity.getConfidence());
    int cmp = left.compareTo(right);
    if (cmp == 0){
      left = Integer.valueOf(detectedActivity.getType());
      right = Integer.valueOf(detectedActivity2.getType());
      return left.compareTo(right);
    }
    return cmp;
  }
}
