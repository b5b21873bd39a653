/*
 * Copies values between two objects by reflection: each public getter of the source is paired with
 * any setter of the target whose name matches after the three-letter prefix, and the getter's
 * result is passed to that setter.
 */
package com.github.galdenex.wblib.utils;

import java.lang.reflect.Method;

/**
 * Bean工具类
 *
 */
public class BeanUtil {

    public static Object CopyBeanToBean(Object oldBean,Object newBean) throws Exception{
        Method[] ms1 = oldBean.getClass().getMethods();
        Method[] ms2 = newBean.getClass().getMethods();
        for (int i = 0; i < ms1.length; i++) {
            String oldMethodName = ms1[i].getName();
            String oldSubN = oldMethodName.substring(3, oldMethodName.length());
            if(oldMethodName.startsWith("get"))
            for (int j = 0; j < ms2.length; j++) {
                String newMethodName = ms2[j].getName();
                String newSubN = newMethodName.substring(3, newMethodName.length());
                if(newMethodName.startsWith("set") && newSubN.equals(oldSubN)){
                    Object[] objects = new Object[0];
                    Object invoke = ms1[i].invoke(oldBean, objects);
                    // For example getName on oldBean feeds setName on newBean; exceptions from
                    // either call propagate to the caller.
                    ms2[j].invoke(newBean, new Object[] {invoke });
                }
            }

        }
        return newBean;
    }
}
