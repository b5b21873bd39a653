package com.github.galdenex.wblib.utils;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * 功能： 管理操作动作（撤销恢复）
 */

public class OperationManager {

    private static final String TAG = "OperationManager";

    /**
     * Created lazily. clear() sets this back to null, so the next getInstance() builds a fresh
     * manager with no listener.
     */
    private static OperationManager instance;

    /**
     * Both deques act as stacks with the head as the top. stackPre holds undoable strokes and
     * stackNext holds redoable ones.
     */
    private Deque<Operation> stackPre;
    private Deque<Operation> stackNext;

    private IOperationListener listener;

    public static synchronized OperationManager getInstance() {
        if (instance == null) {
            instance = new OperationManager();
        }
        return instance;
    }

    public void setListener(IOperationListener listener) {
        this.listener = listener;
    }

    private OperationManager() {
        stackPre = new ArrayDeque<>();
        stackNext = new ArrayDeque<>();
    }

    /**
     * 撤销是否有数据
     */
    public boolean hasCheXiaoOperation() {
        if (stackPre == null) {
            return false;
        }
        return !stackPre.isEmpty();
    }

    /**
     * 是否有重做的数据
     */
    public boolean hasChongZuoOperation() {
        if (stackNext == null) {
            return false;
        }
        return !stackNext.isEmpty();
    }

    /**
     * 清空当前数据
     */
    public void clear() {
        if (stackPre != null) {
            stackPre.clear();
        }
        if (stackNext != null) {
            stackNext.clear();
        }
        // Anyone still holding the old reference keeps a separate, emptied manager that is no
        // longer the singleton.
        instance = null;
    }

    /**
     * 点击撤销
     *
     * @return 成功或失败
     */
    public boolean chexiao() {
        return excuteOperationFromStack(true);
    }

    /**
     * 重做
     *
     * @return 成功或失败
     */
    public boolean chongzuo() {
        return excuteOperationFromStack(false);
    }

    /**
     * 从对应的栈中读取数据执行操作
     */
    private boolean excuteOperationFromStack(boolean isUndo) {
        Deque<Operation> oldStack;
        Deque<Operation> pushStack;

        if (isUndo) {
            oldStack = stackPre;
            pushStack = stackNext;
        } else {
            oldStack = stackNext;
            pushStack = stackPre;
        }

        if (oldStack == null || oldStack.size() == 0) {
            return false;
        }
        // Takes the most recent operation. A graffiti operation is moved onto the opposite stack
        // instead of being discarded.
        Operation op = oldStack.removeFirst();
        if (op == null) {
            return false;
        }
        // 根据op的类型做不同的更新
        if (op.getMethod() == OperationMethod.ACTION_GRAFFITI) {
            // 涂鸦操作
            addDrawPen(op.getArgument(), op.getArgument1(), true, op, pushStack, isUndo);
        }

        return true;
    }

    /**
     * 添加新的操作
     */
    public void addDrawPen(int pageIndex, int operationType) {
        // A new stroke clears the redo stack, so redo only works straight after undos.
        addDrawPen(pageIndex, operationType, false, null, null, false);
    }

    /**
     * 添加画笔操作
     *
     * @param pageIndex     页码
     * @param operationType 操作类型
     * @param isSelect 是否来自撤销/重做
     * @param op       需要移动的操作实体
     * @param side     需要移动到的栈
     * @param isUndo   是否是撤销
     */
    private void addDrawPen(int pageIndex, int operationType, boolean isSelect, Operation op, Deque<Operation> side, boolean isUndo) {
        // A value of -1 in either the page index or the operation type means there is no
        // operation. Nothing is recorded and the listener is not called.
        if (pageIndex == -1 || operationType == -1) {
            return;
        }
        if (!isSelect) {
            Operation operation = new Operation();
            operation.setMethod(OperationMethod.ACTION_GRAFFITI);
            operation.setArgument(pageIndex);
            operation.setArgument1(operationType);
            addNewOperation(operation);
        } else {
            // Writes back the page index and operation type it was read from, then pushes the
            // operation onto the opposite stack.
            op.setArgument(pageIndex);
            op.setArgument1(operationType);
            side.addFirst(op);
        }
        // Only undo and redo notify the listener; new strokes are only recorded.
        if (listener != null && isSelect) {
            listener.onBoardAction(pageIndex, operationType, isUndo);
        }
    }


    /**
     * 添加新的数据
     */
    private void addNewOperation(Operation newOperation) {
        if (newOperation == null) {
            return;
        }
        if (stackPre != null) {
            // Pushing at the head makes undo's removeFirst return the newest stroke.
            stackPre.addFirst(newOperation);
        }
        if (stackNext != null) {
            stackNext.clear();
        }
    }
}
