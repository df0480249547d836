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
    Integer ley = Integer.valueOf(detectedActivity2.getConfidence());
    Integer ley2 = Integer.valueOf(detectedActivity.getConfidence());
    int cmp = ley.compareTo(ley2);
    if (cmp == 0){
      ley = Integer.valueOf(detectedActivity.getType());
      ley2 = Integer.valueOf(detectedActivity2.getType());
      int cmp2 = ley.compareTo(ley2);
      return cmp2;
    }
    return cmp;
  }
}
