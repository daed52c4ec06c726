// Stand-in for Realm's native database for JVM tests.
package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * What changed in a RealmResults between two commits. Deletion ranges index the old contents;
 * insertion and change ranges index the new contents. A moved object counts as deleted and inserted.
 */
public final class OrderedCollectionChangeSet {

    public static final class Range {
        public final int startIndex;
        public final int length;

        Range(int startIndex, int length) {
            this.startIndex = startIndex;
            this.length = length;
        }
    }

    private final Range[] deletionRanges;
    private final Range[] insertionRanges;
    private final Range[] changeRanges;

    private OrderedCollectionChangeSet(Range[] deletionRanges, Range[] insertionRanges, Range[] changeRanges) {
        this.deletionRanges = deletionRanges;
        this.insertionRanges = insertionRanges;
        this.changeRanges = changeRanges;
    }

    public Range[] getDeletionRanges() {
        return deletionRanges;
    }

    public Range[] getInsertionRanges() {
        return insertionRanges;
    }

    public Range[] getChangeRanges() {
        return changeRanges;
    }

    boolean isEmpty() {
        return deletionRanges.length == 0 && insertionRanges.length == 0 && changeRanges.length == 0;
    }

    /**
     * Compares two states of a collection. Objects are matched by identity; the longest common
     * subsequence stays in place, the others are deleted and inserted. A kept object whose values
     * (fingerprint) differ is reported as changed.
     */
    static OrderedCollectionChangeSet compute(List<?> before, List<Object> beforeValues, List<?> after, List<Object> afterValues) {
        int n = before.size();
        int m = after.size();
        int[][] common = new int[n + 1][m + 1];
        for (int i = n - 1; i >= 0; i--) {
            for (int j = m - 1; j >= 0; j--) {
                common[i][j] = before.get(i) == after.get(j)
                        ? common[i + 1][j + 1] + 1
                        : Math.max(common[i + 1][j], common[i][j + 1]);
            }
        }
        boolean[] keptBefore = new boolean[n];
        int[] beforeIndexOf = new int[m];
        java.util.Arrays.fill(beforeIndexOf, -1);
        int i = 0;
        int j = 0;
        while (i < n && j < m) {
            if (before.get(i) == after.get(j)) {
                keptBefore[i] = true;
                beforeIndexOf[j] = i;
                i++;
                j++;
            } else if (common[i + 1][j] >= common[i][j + 1]) {
                i++;
            } else {
                j++;
            }
        }
        List<Integer> deletions = new ArrayList<>();
        for (int k = 0; k < n; k++) {
            if (!keptBefore[k]) {
                deletions.add(k);
            }
        }
        List<Integer> insertions = new ArrayList<>();
        List<Integer> changes = new ArrayList<>();
        for (int k = 0; k < m; k++) {
            if (beforeIndexOf[k] < 0) {
                insertions.add(k);
            } else if (!java.util.Objects.equals(beforeValues.get(beforeIndexOf[k]), afterValues.get(k))) {
                changes.add(k);
            }
        }
        return new OrderedCollectionChangeSet(toRanges(deletions), toRanges(insertions), toRanges(changes));
    }

    private static Range[] toRanges(List<Integer> indexes) {
        List<Range> ranges = new ArrayList<>();
        int k = 0;
        while (k < indexes.size()) {
            int start = indexes.get(k);
            int length = 1;
            while (k + length < indexes.size() && indexes.get(k + length) == start + length) {
                length++;
            }
            ranges.add(new Range(start, length));
            k += length;
        }
        return ranges.toArray(new Range[0]);
    }
}
