package app.beauty.filter.node;

/**
 * 滤镜节点的标记接口
 */
public interface FilterNode {
}
