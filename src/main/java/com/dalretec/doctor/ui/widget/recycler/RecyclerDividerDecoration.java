/*
 * Reserves space around RecyclerView items in getItemOffsets and paints divider drawables into
 * that space in onDraw. It covers linear, grid and staggered layouts, and takes header and footer
 * counts from DRHeaderAndFooterRecyclerView. The constructor reads the span count and orientation
 * once from the layout manager of the given DRRecyclerView. computeSpacingRemainder stores the
 * fractional part of the per-span divider share, and the size setters recompute it. Each item gets
 * a leading gap of one divider thickness along the scrolling axis, and onDraw fills those gaps
 * from child bounds. Grid items also split the cross-axis divider width across spans so columns
 * stay equal.
 */
package com.dalretec.doctor.ui.widget.recycler;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 处理分割线
 *
 */
public class RecyclerDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * The span helpers and computeGridOffsets read the layout manager from this view, while onDraw
     * and getItemOffsets use the parent passed by RecyclerView.
     */
    private DRRecyclerView recyclerView;
    /**
     * Drawn in vertical strips: leading gaps in horizontal lists and gaps between columns in
     * vertical grids.
     */
    private Drawable verticalDivider;
    private Drawable horizontalDivider;
    private int verticalDividerWidth;
    private int horizontalDividerHeight;
    /**
     * Always normalized to the LinearLayoutManager constants, whichever manager supplied it.
     */
    private int orientation = LinearLayoutManager.VERTICAL;
    /**
     * Stays 0 for plain linear lists; computeSpacingRemainder checks for a positive value before
     * dividing by it.
     */
    private int spanCount = 0;
    /**
     * Inset applied on both cross-axis sides of items and divider ends.
     */
    private int spacing;
    private boolean includeHeader;
    private boolean includeFooter;
    /**
     * For a vertical layout with horizontalDividerHeight 10 and 3 spans, each share is 3.333 and
     * this holds 0.333.
     */
    private float spacingRemainder = 0f;
    private boolean excludeLastRow;
    private boolean integerSpacing = true;

    public RecyclerDividerDecoration(DRRecyclerView recyclerView, Drawable verticalDivider, Drawable horizontalDivider, int verticalDividerWidth, int horizontalDividerHeight) {
        this.recyclerView = recyclerView;
        this.verticalDivider = verticalDivider;
        this.horizontalDivider = horizontalDivider;
        this.verticalDividerWidth = verticalDividerWidth;
        this.horizontalDividerHeight = horizontalDividerHeight;

        readLayoutManager();
    }


    /**
     * Runs only from the constructor, so the layout manager must already be set on recyclerView,
     * and later changes to it are not picked up.
     */
    private void readLayoutManager() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Grid is tested before Linear because GridLayoutManager is a LinearLayoutManager
        // subclass.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            spanCount = gridLayoutManager.getSpanCount();
            orientation = gridLayoutManager.getOrientation() == GridLayoutManager.HORIZONTAL ?
                    LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL;
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            orientation = linearLayoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL ?
                    LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;

            spanCount = staggeredGridLayoutManager.getSpanCount();
            orientation = staggeredGridLayoutManager.getOrientation() == StaggeredGridLayoutManager.HORIZONTAL
                    ? LinearLayoutManager.HORIZONTAL
                    : LinearLayoutManager.VERTICAL;
        }

        computeSpacingRemainder();
    }


    private void computeSpacingRemainder() {
        int spacingLength = 0;
        if (orientation == LinearLayoutManager.VERTICAL) {
            spacingLength = horizontalDividerHeight;
        } else {
            spacingLength = verticalDividerWidth;
        }

        // 9 split over 3 spans divides evenly and keeps integerSpacing true; 10 over 3 leaves a
        // fraction and switches to rounded offsets.
        if (spanCount > 0 && spacingLength % spanCount != 0) {
            float spaceLengthPerSegment = (float) spacingLength / spanCount;
            spacingRemainder = spaceLengthPerSegment - (int) spaceLengthPerSegment;
            integerSpacing = false;
        } else {
            spacingRemainder = 0;
            integerSpacing = true;
        }
    }

    /**
     * Drawable changes take effect on the next draw pass; size changes go through the setters
     * below, which recompute the remainder.
     */
    public void setVerticalDivider(Drawable verticalDivider) {
        this.verticalDivider = verticalDivider;
    }

    public void setHorizontalDivider(Drawable horizontalDivider) {
        this.horizontalDivider = horizontalDivider;
    }

    public void setVerticalDividerWidth(int verticalDividerWidth) {
        this.verticalDividerWidth = verticalDividerWidth;
        computeSpacingRemainder();
    }

    public void setHorizontalDividerHeight(int horizontalDividerHeight) {
        this.horizontalDividerHeight = horizontalDividerHeight;
        computeSpacingRemainder();
    }

    /**
     * Does not affect the remainder, so no recomputation is needed.
     */
    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setIncludeHeader(boolean includeHeader) {
        this.includeHeader = includeHeader;
    }

    public void setIncludeFooter(boolean includeFooter) {
        this.includeFooter = includeFooter;
    }


    public void setExcludeLastRow(boolean excludeLastRow) {
        this.excludeLastRow = excludeLastRow;
        computeSpacingRemainder();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // With neither drawable set, offsets are still reserved but nothing is painted.
        if (verticalDivider == null && horizontalDivider == null) {
            return;
        }

        drawDividers(c, parent);
    }


    private void drawDividers(Canvas c, RecyclerView parent) {
        // Only a DRHeaderAndFooterRecyclerView supplies header and footer counts; itemCount then
        // excludes them, e.g. adapter 12 with 1 header and 1 footer gives 10.
        boolean hasHeaderAndFooter = parent instanceof DRHeaderAndFooterRecyclerView;
        int headerCount = 0;
        int footerCount = 0;
        int itemCount;

        if (hasHeaderAndFooter) {
            DRHeaderAndFooterRecyclerView headerAndFooterRecyclerView = (DRHeaderAndFooterRecyclerView) parent;
            headerCount = headerAndFooterRecyclerView.getHeadersCount();
            footerCount = headerAndFooterRecyclerView.getFootersCount();
            itemCount = headerAndFooterRecyclerView.getAdapter().getItemCount() - headerCount - footerCount;
        } else {
            itemCount = parent.getAdapter().getItemCount();
        }

        // These are the padded content edges, used when a divider spans the whole width or height.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Stays set for the remaining children once the last grid item has been seen
        boolean isFullSpan = false;
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            //获取child的位置，应用Decoration后的实际位置
            int position = params.getViewAdapterPosition();

            if (isOutsideItems(position, headerCount, footerCount, itemCount)) {
                continue;
            }

            // Grids also pass this check, because GridLayoutManager extends LinearLayoutManager.
            // The first content item has no divider above it unless headers are included.
            if (layoutManager instanceof LinearLayoutManager) {
                if (!includeHeader || headerCount == 0) {
                    if (position - headerCount == 0) {
                        continue;
                    }
                }
            }



            // Adding translation keeps dividers attached to items while they are animated.
            int translationX = (int) ViewCompat.getTranslationX(child);
            int translationY = (int) ViewCompat.getTranslationY(child);

            if (isHeaderPosition(headerCount, position) || isFooterPosition(headerCount, footerCount, itemCount, position)) {
                // Footer dividers are also gated on includeHeader, so a footer gets a divider only
                // when headers are included and at least one exists.
                if (includeHeader && headerCount != 0) {
                    if (orientation == LinearLayoutManager.HORIZONTAL) {
                        // The strip sits just outside the child's leading margin, the space
                        // reserved by the matching offset in getItemOffsets.
                        final int vLeft = child.getLeft() - params.leftMargin - verticalDividerWidth;
                        final int vRight = vLeft + verticalDividerWidth;
                        verticalDivider.setBounds(vLeft + translationX, top + translationY, vRight + translationX, bottom + translationY);
                        verticalDivider.draw(c);

                    } else {
                        final int hTop = child.getTop() - params.topMargin - horizontalDividerHeight;
                        final int hBottom = hTop + horizontalDividerHeight;
                        horizontalDivider.setBounds(left + translationX, hTop + translationY, right + translationX, hBottom + translationY);
                        horizontalDivider.draw(c);
                    }
                }

            } else {
                if (layoutManager instanceof LinearLayoutManager) {
                    if (orientation == LinearLayoutManager.VERTICAL) {
                        int adjustLeft = left;
                        int adjustRight = right;

                        // The first content item, which reaches here only when headers are
                        // included, keeps the full width; later items inset both ends by spacing.
                        if (spacing > 0 && position - headerCount > 0) {
                            adjustLeft += spacing;
                            adjustRight -= spacing;
                        }

                        // Fills the top gap that getItemOffsets reserved with
                        // horizontalDividerHeight.
                        final int top2 = child.getTop() - params.topMargin - horizontalDividerHeight;
                        final int bottom2 = top2 + horizontalDividerHeight;
                        horizontalDivider.setBounds(adjustLeft + translationX, top2 + translationY, adjustRight + translationX, bottom2 + translationY);
                        horizontalDivider.draw(c);

                    } else {
                        int adjustTop = top;
                        int adjustBottom = bottom;
                        if (spacing > 0 && position - headerCount > 0) {
                            adjustTop += spacing;
                            adjustBottom -= spacing;
                        }
                        final int left2 = child.getLeft() - params.leftMargin - verticalDividerWidth;
                        final int right2 = left2 + verticalDividerWidth;
                        verticalDivider.setBounds(left2 + translationX, adjustTop + translationY, right2 + translationX, adjustBottom + translationY);
                        verticalDivider.draw(c);
                    }
                } else if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
                    // Compares row numbers by index: with 10 items and 3 spans the last row is
                    // ceil(10/3) = 4, so index 9 matches and index 8 (row 3) does not.
                    boolean isLastSpanRow = isSameGridRow(position, itemCount, headerCount);
                    boolean isRightMostSpan = isRightmostSpan(position, headerCount, child);
                    boolean isLastRowItem = isLastRowItem(position, headerCount, child);
                    if (layoutManager instanceof GridLayoutManager && position == headerCount + itemCount - 1) {
                        isFullSpan = true;
                    }

                    if (orientation == GridLayoutManager.HORIZONTAL) {
                        // In a horizontal grid, items outside the last span get a horizontal
                        // divider below them.
                        if (!isFullSpan && !isRightMostSpan) {
                            final int hLeft = child.getLeft() - params.leftMargin;
                            final int hTop = child.getBottom() + params.bottomMargin;
                            int hRight = child.getRight() + params.rightMargin;
                            final int hBottom = hTop + horizontalDividerHeight;

                            // Extending right by one vertical divider width covers the crossing
                            // point with the next column's vertical divider.
                            if (layoutManager instanceof GridLayoutManager && !isLastSpanRow) {
                                hRight += verticalDividerWidth;
                            }
                            horizontalDivider.setBounds(hLeft + translationX, hTop + translationY, hRight + translationX, hBottom + translationY);
                            horizontalDivider.draw(c);
                        }


                        // First-row items get no leading divider unless headers are included.
                        if ((!includeHeader || headerCount == 0) && isLastRowItem) {
                            continue;
                        }

                        int vTop;
                        int vBottom;

                        // With headers included, only content index 0 of the first row draws a
                        // divider, and it spans the parent's full height.
                        if (isLastRowItem) {
                            if (position - headerCount == 0) {
                                vTop = parent.getTop();
                                vBottom = parent.getBottom();
                            } else {
                                continue;
                            }

                        } else if (layoutManager instanceof GridLayoutManager && isLastSpanRow) {
                            // In the last row only the leftmost item draws, once for the whole
                            // row, inset by spacing at both ends.
                            if (isLeftmostSpan(position, headerCount, child)) {
                                vTop = parent.getTop() + spacing;
                                vBottom = parent.getBottom() - spacing;
                            } else {
                                continue;
                            }
                        } else {
                            vTop = child.getTop() - params.topMargin;
                            vBottom = child.getBottom() + params.bottomMargin;
                            // Extending down by horizontalDividerHeight fills the crossing with
                            // the divider below the item.
                            if (layoutManager instanceof GridLayoutManager && !isRightMostSpan) {
                                vBottom += horizontalDividerHeight;
                            }
                        }

                        // The vertical strip fills the leading gap to the left of the child.
                        final int vLeft = child.getLeft() - params.leftMargin - verticalDividerWidth;
                        final int vRight = vLeft + verticalDividerWidth;
                        verticalDivider.setBounds(vLeft + translationX, vTop + translationY, vRight + translationX, vBottom + translationY);
                        verticalDivider.draw(c);

                    } else {
                        // In a vertical layout, every item except the rightmost span gets a
                        // vertical divider on its right edge.
                        if (!isRightMostSpan && ((layoutManager instanceof GridLayoutManager && !isFullSpan) || layoutManager instanceof StaggeredGridLayoutManager)) {
                            int vLeft = child.getRight() + params.rightMargin;
                            final int vTop = child.getTop() - params.topMargin;
                            final int vRight = vLeft + verticalDividerWidth;
                            int vBottom = child.getBottom() + params.bottomMargin;

                            // Staggered items outside the last row extend the divider down through
                            // the gap below them, so vertical and horizontal lines meet.
                            if (layoutManager instanceof StaggeredGridLayoutManager && !isLastSpanRow) {
                                vBottom += horizontalDividerHeight;
                            }
                            verticalDivider.setBounds(vLeft + translationX, vTop + translationY, vRight + translationX, vBottom + translationY);
                            verticalDivider.draw(c);
                        }

                        if ((!includeHeader || headerCount == 0) && isLastRowItem) {
                            continue;
                        }

                        int hLeft;
                        int hRight;

                        // Mirrors the horizontal case: a first-row item draws only when it is
                        // content index 0, across the parent's full width.
                        if (isLastRowItem) {
                            if (position - headerCount == 0) {
                                hLeft = parent.getLeft();
                                hRight = parent.getRight();
                            } else {
                                continue;
                            }
                        } else if (layoutManager instanceof GridLayoutManager && isLastSpanRow) {
                            if (isLeftmostSpan(position, headerCount, child)) {
                                hLeft = parent.getLeft() + spacing;
                                hRight = parent.getRight() - spacing;
                            } else {
                                continue;
                            }
                        } else {
                            hLeft = child.getLeft() - params.leftMargin;
                            hRight = child.getRight() + params.rightMargin;
                            // Covers the crossing with the next column's vertical divider.
                            if (layoutManager instanceof GridLayoutManager && !isRightMostSpan) {
                                hRight += verticalDividerWidth;
                            }
                        }
                        // Draws in the top gap reserved by edgeOffset in computeGridOffsets.
                        final int hTop = child.getTop() - params.topMargin - horizontalDividerHeight;
                        final int hBottom = hTop + horizontalDividerHeight;
                        horizontalDivider.setBounds(hLeft + translationX, hTop + translationY, hRight + translationX, hBottom + translationY);
                        horizontalDivider.draw(c);
                    }
                }

            }
        }
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Headers and footers get a leading gap of one divider thickness. Linear items get the
        // same gap (except the first content item when headers are excluded) plus spacing on both
        // cross-axis sides. Grid items are passed to computeGridOffsets.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        final int position = layoutParams.getViewAdapterPosition();
        int headerCount = 0;
        int footerCount = 0;
        int itemCount;
        //记录itemOffset的大小
        int itemOffsetSize = 0;
        if (parent instanceof DRHeaderAndFooterRecyclerView) {
            DRHeaderAndFooterRecyclerView headerAndFooterRecyclerView = (DRHeaderAndFooterRecyclerView) parent;
            footerCount = headerAndFooterRecyclerView.getFootersCount();
            headerCount = headerAndFooterRecyclerView.getHeadersCount();
            itemCount = headerAndFooterRecyclerView.getAdapter().getItemCount() - headerCount - footerCount;
        } else {
            itemCount = parent.getAdapter().getItemCount();
        }

        // Skipped positions return without touching outRect, so they take no divider space.
        if (isOutsideItems(position, headerCount, footerCount, itemCount)) {
            return;
        }

        if (isHeaderPosition(headerCount, position)) {
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                outRect.set(verticalDividerWidth, 0, 0, 0);
            } else {
                outRect.set(0, horizontalDividerHeight, 0, 0);
            }
            return;
        } else if (isFooterPosition(headerCount, footerCount, itemCount, position)) {
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                outRect.set(verticalDividerWidth, 0, 0, 0);
            } else {
                outRect.set(0, horizontalDividerHeight, 0, 0);
            }
            return;
        }


        if (!(layoutManager instanceof GridLayoutManager) && !(layoutManager instanceof StaggeredGridLayoutManager)) {
            // Without headers, content index 0 gets no leading gap. Every later item gets one
            // divider thickness: the height in a vertical list, the width in a horizontal one.
            if (((includeHeader && headerCount != 0) || position - headerCount != 0)) {
                itemOffsetSize = orientation == LinearLayoutManager.VERTICAL ? horizontalDividerHeight : verticalDividerWidth;
            }

            if (orientation == LinearLayoutManager.HORIZONTAL) {
                outRect.set(itemOffsetSize, spacing, 0, spacing);
            } else {
                outRect.set(spacing, itemOffsetSize, spacing, 0);
            }

            return;
        }


        computeGridOffsets(outRect, position, headerCount, view);

    }

    /*(关键部分)*/
    private void computeGridOffsets(Rect outRect, int position, int headerCount, View view) {

        // Uses the span count and orientation captured at construction, with the span position
        // taken from the live layout manager.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        int itemSpanIndex = 0;
        if (layoutManager instanceof GridLayoutManager) {
            // Here the span index is looked up with the adapter position, which includes headers.
            itemSpanIndex = ((GridLayoutManager) layoutManager).getSpanSizeLookup().getSpanIndex(position, spanCount);
        } else {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            itemSpanIndex = layoutParams.getSpanIndex();
        }

        int spacingLength = orientation == GridLayoutManager.HORIZONTAL ? horizontalDividerHeight : verticalDividerWidth;

        // Each span carries an equal share of one divider thickness; with width 12 and 3 spans the
        // share is 4.
        float itemOffset = (float) spacingLength / spanCount;

        int edgeOffset = 0;

        // With spacing 0 and share 4, spans 0, 1 and 2 get left/right 0/8, 4/4 and 8/0. Every
        // column gives up 8, and each gap between columns totals 12.
        float topEdgeOffset = itemOffset * itemSpanIndex;
        float bottomEdgeOffset = itemOffset * (spanCount - (itemSpanIndex + 1));
        if (spacing > 0) {

            // (2 * spacing) / spanCount is integer division. With spacing 6, 3 spans and share 4
            // it is 4, and every span gets 6 on each side.
            topEdgeOffset = itemOffset * itemSpanIndex - (2 * spacing) / spanCount * itemSpanIndex + spacing;
            bottomEdgeOffset = itemOffset * (spanCount - (itemSpanIndex + 1)) + (2 * spacing) / spanCount * (itemSpanIndex + 1) - spacing;
        }

        int leftEdgeOffset;
        int rightEdgeOffset;

        // Adding the fraction times (span index + 1) before rounding spreads the leftover pixels
        // across columns. For span 1 with remainder 0.333, the left side is lowered and the right
        // side raised by 0.667.
        if (!integerSpacing && spacingRemainder > 0) {
            leftEdgeOffset = Math.round(topEdgeOffset - spacingRemainder * (itemSpanIndex + 1));

            rightEdgeOffset = Math.round(bottomEdgeOffset + spacingRemainder * (itemSpanIndex + 1));
        } else {
            // Even division needs no rounding, so the values are truncated to int.
            leftEdgeOffset = (int) topEdgeOffset;
            rightEdgeOffset = (int) bottomEdgeOffset;
        }

        // First-row items get no leading gap unless headers are included, matching the skipped
        // divider in onDraw.
        if ((includeHeader && headerCount != 0) || !isLastRowItem(position, headerCount, view)) {
            edgeOffset = orientation == LinearLayoutManager.VERTICAL ? horizontalDividerHeight : verticalDividerWidth;
        }

        // Full-span items take spacing on both cross-axis sides and no per-span share.
        if (isFullSpan2(position, headerCount, view)) {
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                outRect.set(edgeOffset, spacing, 0, spacing);
            } else {
                outRect.set(spacing, edgeOffset, spacing, 0);
            }
        } else if (isRightmostSpan(position, headerCount, view)) {
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                outRect.set(edgeOffset, leftEdgeOffset, 0, spacing);
            } else {
                outRect.set(leftEdgeOffset, edgeOffset, spacing, 0);
            }
        } else if (isLeftmostSpan(position, headerCount, view)) {
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                outRect.set(edgeOffset, spacing, 0, rightEdgeOffset);
            } else {
                outRect.set(spacing, edgeOffset, rightEdgeOffset, 0);
            }
        } else {
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                outRect.set(edgeOffset, leftEdgeOffset, 0, rightEdgeOffset);
            } else {
                outRect.set(leftEdgeOffset, edgeOffset, rightEdgeOffset, 0);
            }
        }

    }

    private boolean isHeaderPosition(int headerCount, int position) {
        // Counts as a header only when headers are included, so excluded headers go through
        // isOutsideItems instead.
        return includeHeader && headerCount > 0 && position < headerCount;
    }


    private boolean isFooterPosition(int headerCount, int footerCount, int itemCount, int position) {
        return includeFooter && footerCount > 0 && position >= headerCount + itemCount;
    }


    /**
     * True for the first adapter position when headers are included, for any header when they are
     * excluded, and for footer positions when footers are excluded or there are none.
     */
    private boolean isOutsideItems(int position, int headerCount, int footerCount, int itemCount) {
        return (includeHeader && headerCount > 0 && position == 0) || (!includeHeader && position < headerCount) || ((!includeFooter || footerCount == 0) && position >= headerCount + itemCount);
    }


    private boolean isSameGridRow(int position, int itemCount, int headerCount) {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            return false;
        } else {
            // Linear managers never report a last row. For grids, the row of the item is
            // ceil((index + 1) / spanCount), compared with the row count ceil(itemCount /
            // spanCount).
            return Math.ceil((float) itemCount / spanCount) == Math.ceil((float) (position - headerCount + 1) / spanCount);
        }
    }


    /**
     * Despite the name, this returns true only for items among the first spanCount content
     * positions, and only when they start the first row. excludeLastRow turns it off entirely.
     */
    private boolean isLastRowItem(int position, int headerCount, View view) {
        if (excludeLastRow) {
            return false;
        } else {
            if (position - headerCount < spanCount) {
                int itemPosition = position - headerCount;

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {
                    int itemSpanSize = ((GridLayoutManager) layoutManager).getSpanSizeLookup().getSpanSize(itemPosition);
                    int itemSpanIndex = ((GridLayoutManager) layoutManager).getSpanSizeLookup().getSpanIndex(itemPosition, spanCount);

                    // A full-width item counts only when it is content index 0.
                    if (itemSpanSize == spanCount) {
                        return position == headerCount;
                    }
                    // A span index lower than the item index means earlier wide items forced a
                    // wrap. With 3 spans and two items of span size 2, item 1 starts at span 0, so
                    // it is not in the first row.
                    if (itemSpanIndex < itemPosition) {
                        return false;
                    }

                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                    // In a staggered grid, a full-span item counts only at content index 0, and
                    // other items count only when their span index equals their content index.
                    if (layoutParams.isFullSpan() && position == headerCount) {
                        return true;
                    } else if (layoutParams.getSpanIndex() != itemPosition) {
                        return false;
                    }
                }
                return itemPosition < spanCount;
            }
        }

        return false;
    }

    private boolean isFullSpan2(int position, int headerCount, View view) {
        // With a single span every item fills the row.
        if (spanCount == 1) {
            return true;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Looked up with the adapter position; the item is full span when its span size equals
            // spanCount.
            int itemSpanSize = ((GridLayoutManager) layoutManager).getSpanSizeLookup().getSpanSize(position);
            if (itemSpanSize == spanCount) {
                return true;
            }

        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            return layoutParams.isFullSpan();
        }
        return false;
    }


    private boolean isRightmostSpan(int position, int headerCount, View view) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager.SpanSizeLookup spanSizeLookup = ((GridLayoutManager) layoutManager).getSpanSizeLookup();
            // The item sits in the last column when its span index equals spanCount - 1.
            if (spanSizeLookup.getSpanIndex(position, spanCount) == spanCount - 1) {
                return true;
            }

        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            if (layoutParams.getSpanIndex() == spanCount - 1) {
                return true;
            }
        }
        return false;
    }

    private boolean isLeftmostSpan(int position, int headerCount, View view) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager.SpanSizeLookup spanSizeLookup = ((GridLayoutManager) layoutManager).getSpanSizeLookup();
            // The item sits in the first column when its span index is 0.
            if (spanSizeLookup.getSpanIndex(position, spanCount) == 0) {
                return true;
            }

        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            if (layoutParams.getSpanIndex() == 0) {
                return true;
            }
        }
        return false;
    }
}
