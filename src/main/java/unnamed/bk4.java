/*
 * Wraps one reflective Field. T returns it, J reports whether it is an enum constant, and O always
 * returns false. getType builds an ik4 from the field's generic type through the factory in
 * ik4.a_4.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

import org.jetbrains.annotations.NotNull;

public final class bk4 extends dk4 implements wz1 {
   @NotNull
   public final Field member;

   public bk4(@NotNull Field member) {
      super();
      px1.f(member, "member");
      this.member = member;
   }

   @Override
   public boolean J() {
      return this.T().isEnumConstant();
   }

   @Override
   public boolean O() {
      return false;
   }

   @Override
   @NotNull
   public Field T() {
      return this.member;
   }

   @Override
   @NotNull
   public ik4 getType() {
      ik4.a factory = ik4.a_4;
      Type genericType = this.T().getGenericType();
      px1.e(genericType, "member.genericType");
      return factory.a(genericType);
   }
}
