/*
 * Encodes permissions as single-bit int flags that callers OR into one mask, then tests a flag
 * against that mask with get.
 */
package sec;

public class Permissions
   {
   public static final String UNAUTHORIZED = "******";
   public static final String BLOCKED = "";

   public static final int NOPERMISSIONS = 0;
   public static final int AUTHMESSAGING = 1;
   /**
    * Each flag doubles the one before it, so the flags take bits 0 to 13, with AUTHBLOCKINGUSER at
    * 8192.
    */
   public static final int AUTHSTATUS = (AUTHMESSAGING << 1);
   public static final int AUTHLOCATION = (AUTHSTATUS << 1);
   public static final int AUTHPERSONAL = (AUTHLOCATION << 1);
   public static final int AUTHIAM = (AUTHPERSONAL << 1);
   public static final int AUTHILIKE = (AUTHIAM << 1);
   public static final int AUTHIOFFER = (AUTHILIKE << 1);
   public static final int AUTHADDRESS = (AUTHIOFFER << 1);
   public static final int AUTHCOMMUNICATION = (AUTHADDRESS << 1);
   public static final int AUTHPHONE = (AUTHCOMMUNICATION << 1);
   public static final int AUTHMSGUPDATEPOS = (AUTHPHONE << 1);
   public static final int AUTHMAILFORNEWCONTACT = (AUTHMSGUPDATEPOS << 1);
   public static final int AUTHMESSAGEMAIL = (AUTHMAILFORNEWCONTACT << 1);
   public static final int AUTHBLOCKINGUSER = (AUTHMESSAGEMAIL << 1);

   /**
    * Sets all 31 non-sign bits, so it covers every flag.
    */
   public static final int ALLPERMISSIONS = 0x7FFFFFFF;
   
   /**
    * Protected, so only subclasses or code in this package can create one; every member is static
    * anyway.
    */
   protected Permissions()
      {

      }

   public static final boolean get(int permissionObject, int permission)
      {
      boolean ret = false;
      // Any shared bit passes: mask 514 (AUTHSTATUS|AUTHPHONE) tested with AUTHPHONE 512 gives
      // 512, so true; NOPERMISSIONS never passes.
      if((permissionObject&permission)!=0)
         {
         ret = true;
         }
      return ret;
      }  
   }
