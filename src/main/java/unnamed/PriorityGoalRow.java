/*
 * Solver goal row holding SolverVariables in a growable array, each with nine strengths compared
 * with index 8 as most significant. updateFromRow substitutes another row into the goal, merging
 * or adding its variables. addRow and removeRow keep size and each variable's inGoal flag in step.
 * findPivot chooses the lowest-comparing eligible variable. One shared cursor is pointed at each
 * variable that updateFromRow, findPivot and toString visit.
 */
package unnamed;

import java.util.Arrays;

public final class PriorityGoalRow extends SolverRow {
    /**
     * Live entries are rows[0..size); removeRow leaves stale references past size.
     */
    public SolverVariable[] rows;
    /**
     * Scratch space: addRow copies rows here, sorts by id and copies back.
     */
    public SolverVariable[] sortedRows;
    public int size;
    public final class RowCursor {
        public SolverVariable variable;

        @Override
        public final String toString() {
            // Prints the nine strengths in index order, then the variable; a null variable prints
            // "[ ] null".
            String representation = "[ ";
            if (variable != null) {
                for (int i = 0; i < 9; i++) {
                    representation = representation + variable.strengths[(i)] + " ";
                }
            }
            representation += "] " + variable;
            return representation;
        }
    }
    public RowCursor cursor;
    public PriorityGoalRow(TransformPair transformPair) {
        super(transformPair);
    }
    @Override
    public final boolean isEmpty() {
        return size == 0;
    }
    /**
     * Substitutes row o into the goal: each variable of o, with its coefficient amount, receives
     * o's own variable's strengths scaled by amount, and that variable then leaves the goal. A row
     * with no variable changes nothing.
     */
    @Override
    public final void updateFromRow(SolverSystem system, SolverRow o, boolean removed) {
        SolverVariable goalVariable = o.variable;
        if (goalVariable == null) {
            return;
        }
        float[] rowValues = o.variable.strengths;
        SolverRow.RowValues currentValue = o.variables;
        int count = currentValue.getCurrentSize();
        for (int i = 0; i < count; i++) {
            SolverVariable rowValue = currentValue.getVariable(i);
            float amount = currentValue.getVariableValue(i);
            RowCursor rowCursor = cursor;
            rowCursor.variable = rowValue;
            // Already in the goal: add and snap results under 1E-4 to zero, e.g. -1 plus 2 times
            // 0.5 becomes 0.
            if (rowValue.inGoal) {
                // Remains true only if all nine strengths end up zero, which removes the variable.
                boolean updated = true;
                for (int j = 0; j < 9; j++) {
                    float value = rowCursor.variable.strengths[j] += rowValues[j] * amount;
                    if (Math.abs(value) < 1E-4f) {
                        rowCursor.variable.strengths[j] = 0.0f;
                    } else {
                        updated = false;
                    }
                }
                if (updated) {
                    removeRow(rowCursor.variable);
                }
            } else {
                // New to the goal: strengths are overwritten, not summed, with the scaled values
                // before addRow appends it.
                for (int j = 0; j < 9; j++) {
                    float value1 = rowValues[j];
                    if (value1 != 0.0f) {
                        float v = value1 * amount;
                        if (Math.abs(v) < 1E-4f) {
                            v = 0.0f;
                        }
                        rowCursor.variable.strengths[j] = v;
                    } else {
                        rowCursor.variable.strengths[j] = 0.0f;
                    }
                }
                addRow(rowValue);
            }
            // constant gains o.constant times amount once for every variable of o.
            constant += o.constant * amount;
        }
        removeRow(goalVariable);
    }
    /**
     * Appends a variable and marks it inGoal without checking for duplicates, so callers pass only
     * variables not yet present, as updateFromRow does; rows must already be allocated.
     */
    public final void addRow(SolverVariable variable) {
        // A full array doubles, e.g. 8 slots become 16 when a ninth variable arrives.
        if (size + 1 > rows.length) {
            rows = Arrays.copyOf(rows, rows.length * 2);
            sortedRows = Arrays.copyOf(rows, rows.length * 2);
        }
        rows[size] = variable;
        size++;
        if (size > 1 && rows[size - 1].id > variable.id) {
            for (int i = 0; i < size; i++) {
                sortedRows[i] = rows[i];
            }
            Arrays.sort(sortedRows, 0, size, new RowComparator());
            for (int i = 0; i < size; i++) {
                rows[i] = sortedRows[i];
            }
        }
        variable.inGoal = true;
        variable.addToRow(this);
    }
    /**
     * Identity search; the first match is removed by shifting later entries left, keeping their
     * order, and its inGoal is cleared. An absent variable changes nothing.
     */
    public final void removeRow(SolverVariable variable) {
        for (int i = 0; i < size; i++) {
            if (rows[i] == variable) {
                for (; i < size - 1; i++) {
                    rows[i] = rows[i + 1];
                }
                size--;
                variable.inGoal = false;
                return;
            }
        }
    }
    @Override
    public final String toString() {
        String r = " goal -> (" + constant + ") : ";
        for (int i = 0; i < size; i++) {
            cursor.variable = rows[i];
            r += cursor + " ";
        }
        return r;
    }

    /**
     * Returns null when nothing qualifies; ids set in excludeSet are skipped, so it must be longer
     * than every id present. The first candidate needs a negative leading strength, meaning its
     * highest-index non-zero value is below zero. A later variable replaces the candidate when, at
     * the highest index where they differ, its value is lower, e.g. strengths[8] of -3 beats -1.
     */
    @Override
    public final SolverVariable findPivot(boolean[] excludeSet) {
        int pivotCandidate = -1;
        for (int i = 0; i < size; i++) {
            SolverVariable currentVariable = rows[i];
            if (excludeSet[currentVariable.id]) {
                continue;
            }
            RowCursor rowCursor = cursor;
            rowCursor.variable = currentVariable;
            if (pivotCandidate == -1) {
                boolean foundNegative = false;
                // All-zero strengths leave foundNegative false, so such a variable never becomes
                // the first candidate.
                for (int j = 8; j >= 0; j--) {
                    float value = rowCursor.variable.strengths[j];
                    if (value > 0) {
                        foundNegative = false;
                        break;
                    }
                    if (value < 0) {
                        foundNegative = true;
                        break;
                    }
                }
                if (foundNegative) {
                    pivotCandidate = i;
                }
            } else {
                // Compare against the current candidate from the highest strength down.
                SolverVariable candidate = rows[pivotCandidate];
                boolean isSmaller = false;
                // Equal values defer to the next lower index; fully equal strengths keep the
                // earlier candidate.
                for (int j = 8; j >= 0; j--) {
                    float value = candidate.strengths[j];
                    float realValue = rowCursor.variable.strengths[j];
                    if (realValue == value) {
                        continue;
                    }
                    if (realValue < value) {
                        isSmaller = true;
                    }
                    break;
                }
                if (isSmaller) {
                    pivotCandidate = i;
                }
            }
        }
        if (pivotCandidate == -1) {
            return null;
        }
        return rows[pivotCandidate];
    }
}
