package app.task;

/**
 * 任务基类，定义了任务的基本属性和方法，是所有任务类的抽象基类
 * 作为其他任务类的抽象超类，为子类提供了统一的接口和实现基础
 */
public abstract class TaskBase {

    /**
     * 获取任务类型的唯一字符串标识符
     * 返回用于区分不同任务类型的键值
     * 
     * @return 任务类型的标识字符串
     */
    public abstract String getKey();
    
    /**
     * 获取任务线程的名称
     * 返回用于标识任务线程的名称字符串
     * 
     * @return 任务线程的标识字符串
     */
    public abstract String getThreadName();

    /**
     * 获取任务优先级
     * 返回当前任务类型的优先级数值
     * 
     * @return 任务优先级的数值表示
     */
    public abstract int getPriority();

}
