package model;

/**
 * 可登记名字的对象
 */
public interface Entity {
}
