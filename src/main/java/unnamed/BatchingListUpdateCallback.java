package unnamed;

import androidx.recyclerview.widget.ListUpdateCallback;

/**
 * 列表更新事件聚合回调
 * <p>
 * 将连续的插入、删除、更新事件合并，减少对底层视图的调用次数，优化列表渲染性能
 * <p>
 * 实现原理：
 * 1. 不立即转发事件，而是先在内部缓存
 * 2. 检测事件是否可以与之前的事件合并（相同类型且位置连续）
 * 3. 当事件类型变化或调用 dispatchLastEvent() 时，一次性分发合并后的事件
 */
public final class BatchingListUpdateCallback implements ListUpdateCallback {

  // 最终转发的目标回调
  public final ListUpdateCallback wrapped;

  // 当前正在聚合的事件类型：NONE(0), ADD(1), REMOVE(2), CHANGE(3)
  // 标识当前缓存的是何种类型的更新操作
  public int pendingType = TYPE_NONE;

  // 当前聚合事件的起始位置
  // 例如：如果连续插入 3,4,5,6，则 pendingPosition = 3
  public int pendingPosition = -1;

  // 当前聚合事件影响的条目数量
  // 例如：连续插入 3,4,5,6,7 时，pendingCount 从 1 递增到 5
  // 连续删除操作会累加删除的条目数
  public int pendingCount = -1;

  // 当前聚合事件的附加载荷数据
  // 主要用于 onChanged 方法，携带自定义的变更原因数据
  // 两个连续的 CHANGED 事件载荷数据不同时不会合并
  public Object pendingPayload = null;

  // 事件类型常量定义
  static final int TYPE_NONE = 0;      // 无待处理事件
  static final int TYPE_ADD = 1;       // 待处理插入事件
  static final int TYPE_REMOVE = 2;    // 待处理删除事件
  static final int TYPE_CHANGE = 3;    // 待处理修改事件

  /**
   * Nothing reaches wrapped until dispatchLastEvent runs, directly or through a non-mergeable
   * event. The caller must call it after the last event, or the final batch is never forwarded.
   */
  public BatchingListUpdateCallback(ListUpdateCallback callback) {
    wrapped = callback;
  }

  /**
   * 将累积的事件分发到目标回调
   * <p>
   * 在以下情况调用：
   * 1. 外部主动调用
   * 2. 接收到无法合并的新事件时（在 onXXX 方法中）
   * 3. 处理移动事件时
   * <p>
   * 聚合后的事件范围 = [pendingPosition, pendingPosition + pendingCount - 1]
   */
  public void dispatchLastEvent() {
    // 如果没有待处理事件，不做任何操作
    if (pendingType == TYPE_NONE) {
      return;
    }

    switch (pendingType) {
      case TYPE_ADD:
        // 分发聚合后的插入事件
        wrapped.onInserted(pendingPosition, pendingCount);
        break;
      case TYPE_REMOVE:
        // 分发聚合后的删除事件
        wrapped.onRemoved(pendingPosition, pendingCount);
        break;
      case TYPE_CHANGE:
        // 分发聚合后的修改事件（携带载荷数据）
        wrapped.onChanged(pendingPosition, pendingCount, pendingPayload);
        break;
    }

    // 清空所有待处理事件数据
    pendingPayload = null;
    // Only pendingType is reset. pendingPosition and pendingCount keep old values, but every merge
    // check tests pendingType first, so those values are never read.
    pendingType = TYPE_NONE;
  }

  /**
   * 通知有条目被从 [position, position + count) 范围内移除
   * <p>
   * 聚合规则：
   * 已缓存删除的起始位置落在 [position, position + count] 内时合并，
   * 删除数量累加，起始位置改为新的删除位置
   * 例如：连续两次 onRemoved(5, 1) -> 合并为 onRemoved(5, 2)
   *
   * @param position 被移除范围的起始位置
   * @param count    被移除的条目数量
   */
  @Override
  public void onRemoved(int position, int count) {
    // 检查是否可以与当前待处理的删除事件合并
    // 条件：类型相同且已缓存的起始位置落在新删除范围内
    if (pendingType == TYPE_REMOVE &&
            pendingPosition >= position &&
            pendingPosition <= position + count) {
      // 聚合：累加删除数量
      pendingCount += count;
      // 起始位置更新为新的删除位置
      pendingPosition = position;
      // Example: pending remove (5, 1), then onRemoved(3, 2). Because 5 lies in [3, 5], the batch
      // becomes (3, 3).
      return;
    }

    // 类型不同或位置不连续，先分发之前的事件
    dispatchLastEvent();
    // 开始新的删除事件聚合
    pendingPosition = position;
    pendingCount = count;
    pendingType = TYPE_REMOVE;
  }

  /**
   * 通知有条目被移动
   * <p>
   * 移动事件不参与聚合，立即分发
   *
   * @param fromPosition 条目移动的初始位置
   * @param toPosition   条目移动的目标位置
   */
  @Override
  public void onMoved(int fromPosition, int toPosition) {
    // 移动事件无法聚合，立即分发所有待处理事件
    dispatchLastEvent();
    // 直接转发移动事件到目标回调
    wrapped.onMoved(fromPosition, toPosition);
  }

  /**
   * 通知在 [position, position + count) 范围内有条目被插入
   * <p>
   * 聚合规则：
   * 连续插入时，插入位置取最小值，插入数量累加
   * 例如：连续插入位置 3,4,5,6 -> 合并为 insertItem(3, count=4)
   *
   * @param position 第一个插入条目的位置
   * @param count    插入的条目数量
   */
  @Override
  public void onInserted(int position, int count) {
    // 检查是否可以与当前待处理的插入事件合并
    // 条件：类型相同且位置连续（新插入位置在待插入范围内或紧邻）
    if (pendingType == TYPE_ADD &&
            position >= pendingPosition &&
            position <= pendingPosition + pendingCount) {
      // 聚合：累加插入数量
      pendingCount += count;
      // 插入起始位置取最小值
      pendingPosition = Math.min(position, pendingPosition);
      // Example: pending insert (3, 2) plus onInserted(5, 1) gives (3, 3). An insert at 2 lies
      // below the start, so it dispatches the batch and begins a new one.
      return;
    }

    // 类型不同或位置不连续，先分发之前的事件
    dispatchLastEvent();
    // 开始新的插入事件聚合
    pendingPosition = position;
    pendingCount = count;
    pendingType = TYPE_ADD;
  }

  /**
   * 通知 [position, position + count) 范围内的条目有一些变化，并由 payload 携带这些变化的自定义信息
   * <p>
   * 聚合规则：
   * 1. 范围有重叠或紧邻时才能合并
   * 2. payload 必须相同（使用引用比较 ==）
   * 3. 取两个范围的并集作为新的聚合范围
   * <p>
   * 例如：连续修改位置 [3,5), [4,6), [6,7) -> 合并为 onChanged(3, 4)
   *
   * @param position 第一个变化条目的位置
   * @param count    变化的条目数量
   * @param payload  可选的描述变化的载荷数据；可为 null
   */
  @Override
  public void onChanged(int position, int count, Object payload) {
    // 检查是否可以与当前待处理的修改事件合并
    // 条件：类型相同 且 范围有重叠/连续 且 payload 相同
    if (pendingType == TYPE_CHANGE &&
            !(position > pendingPosition + pendingCount
                    || position + count < pendingPosition)
            && pendingPayload == payload) {
      // 原范围的结束位置
      int previousEnd = pendingPosition + pendingCount;
      // 取两个范围起始位置的最小值
      pendingPosition = Math.min(position, pendingPosition);
      // 计算新范围的结束位置
      int currentEnd = position + count;
      // 取两个范围结束位置的最大值，然后减去起始位置得到新的数量
      pendingCount = Math.max(previousEnd, currentEnd) - pendingPosition;
      // Touching ranges also merge: [3, 5) then [5, 7) gives (3, 4), since 5 is not greater than
      // the old end 5. Payloads that are equal but are different objects never merge.
      return;
    }

    // 类型不同、不连续或 payload 不同，先分发之前的事件
    dispatchLastEvent();
    // 开始新的修改事件聚合
    pendingPosition = position;
    pendingCount = count;
    // The payload is kept by reference for the == check in the next onChanged call.
    pendingPayload = payload;
    pendingType = TYPE_CHANGE;
  }
}
