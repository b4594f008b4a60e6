package unnamed;

import com.brabelor.template.AudioCls;

import java.util.Comparator;

/**
 * Audio Comparator to sort audio list and
 * compare position of audio in the list.
 */
public class AudioPositionComparator implements Comparator {
     /**
      * Sorts in ascending order of getiPosThisWeek, and equal positions return 0. It compares
      * rather than subtracts, so extreme values cannot overflow.
      */
     public int comparePosThisWeek(AudioCls a1, AudioCls a2) {
          /**Ascending order*/
          return a1.getiPosThisWeek() > a2.getiPosThisWeek() ? 1 : (a1
                    .getiPosThisWeek() < a2.getiPosThisWeek() ? -1 : 0);
     }

     /**
      * Compare the two given objects.
      * @param o1 first object to compare.
      * @param o2 2nd object to compare.
      */
     public int compare(Object o1, Object o2) {
          // This is a raw Comparator, so any element that is not an AudioCls throws
          // ClassCastException here.
          AudioCls a1 = (AudioCls) o1;
          AudioCls a2 = (AudioCls) o2;
          return comparePosThisWeek(a1, a2);
     }
}
