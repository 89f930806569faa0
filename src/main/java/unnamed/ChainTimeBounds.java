/*
 * Recursive walks over anchor nodes find the smallest (computeLatest) or largest (computeEarliest)
 * accumulated offset reachable from a starting node. Each step adds a dependent AnchorNode's own
 * offset to the running value, skipping dependents that belong to the node's own run. A walk stops
 * at nodes whose run is a ChainedRun. At the relevant end of a run, the walk also crosses the run
 * by its length to the opposite node.
 */
package unnamed;

import java.util.ArrayList;

public final class ChainTimeBounds
{
    public LayoutRun root;
    public ArrayList<LayoutRun> nodes;

    public static long computeLatest(AnchorNode node, long offset)
    {
        LayoutRun relative = node.run;

        if (relative instanceof ChainedRun)
        {
            return offset;
        }

        ArrayList children = node.dependents;

        int count = children.size();
        long rightmost = offset;

        for(int i = 0; i < count; i++)
        {
            AnchorLink link = (AnchorLink) children.get(i);

            if (!(link instanceof AnchorNode))
            {
                continue;
            }

            AnchorNode child = (AnchorNode) link;

            if (child.run == relative)
            {
                continue;
            }

            long distance = offset + child.offset;

            rightmost = Math.min(rightmost, computeLatest(child, distance));
        }

        AnchorNode next = relative.endNode;
        AnchorNode previous = relative.startNode;

        // At the run's end node the walk steps back over the run. With offset 100, length 30 and a
        // start offset of 10, distance is 70 and dy1 is 60, so the result is at most 60.
        if (node == next)
        {
            long distance = offset - relative.getLength();

            long dy0 = computeLatest(previous, distance);
            long dy1 = distance - previous.offset;

            return Math.min(Math.min(rightmost, dy0), dy1);
        } else {
            return rightmost;
        }
    }

    public static long computeEarliest(AnchorNode node, long offset)
    {
        LayoutRun relative = node.run;

        if (relative instanceof ChainedRun)
        {
            return offset;
        }

        ArrayList children = node.dependents;

        int count = children.size();
        long leftmost = offset;

        for(int i = 0; i < count; i++)
        {
            AnchorLink link = (AnchorLink) children.get(i);

            if (!(link instanceof AnchorNode))
            {
                continue;
            }

            AnchorNode child = (AnchorNode) link;

            if (child.run == relative)
            {
                continue;
            }

            long distance = offset + child.offset;

            leftmost = Math.max(leftmost, computeEarliest(child, distance));
        }

        AnchorNode previous = relative.startNode;
        AnchorNode next = relative.endNode;

        // This mirrors computeLatest. From the start node the walk goes forward by the run's
        // length, so offset 100 and length 30 give 130; it then also considers 130 minus the end
        // node's offset.
        if (node == previous)
        {
            long distance = offset + relative.getLength();

            long dy0 = computeEarliest(next, distance);
            long dy1 = distance - next.offset;

            return Math.max(Math.max(leftmost, dy0), dy1);
        } else {
            return leftmost;
        }
    }
}
