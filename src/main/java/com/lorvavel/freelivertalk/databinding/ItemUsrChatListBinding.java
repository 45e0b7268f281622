/*
 * Holds typed references to the views of the item_usr_chat_list layout: four AppCompatTextViews,
 * two CircleImageViews and an inner LinearLayoutCompat, all under a LinearLayoutCompat root.
 * Callers either inflate the layout through inflate, which passes the new view to bind, or call
 * bind on a view that already exists. bind finds each required child by its id and either returns
 * a binding whose fields are all set or throws, naming the first id it could not find.
 */
package com.lorvavel.freelivertalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lorvavel.freelivertalk.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemUsrChatListBinding implements ViewBinding {
  /**
   * The view the binding was built from, returned by getRoot; bind casts it to LinearLayoutCompat,
   * so the layout's top element must be of that type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView chatcunt;

  @NonNull
  public final AppCompatTextView chattime;

  @NonNull
  public final LinearLayoutCompat crdLst;

  @NonNull
  public final CircleImageView imgMLFL;

  @NonNull
  public final CircleImageView userCoutryFlg;

  @NonNull
  public final AppCompatTextView userLstmsg;

  @NonNull
  public final AppCompatTextView userName;

  private ItemUsrChatListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView chatcunt, @NonNull AppCompatTextView chattime,
      @NonNull LinearLayoutCompat crdLst, @NonNull CircleImageView imgMLFL,
      @NonNull CircleImageView userCoutryFlg, @NonNull AppCompatTextView userLstmsg,
      @NonNull AppCompatTextView userName) {
    this.rootView = rootView;
    this.chatcunt = chatcunt;
    this.chattime = chattime;
    this.crdLst = crdLst;
    this.imgMLFL = imgMLFL;
    this.userCoutryFlg = userCoutryFlg;
    this.userLstmsg = userLstmsg;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUsrChatListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout attributes are dropped and the view stays detached until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUsrChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, though a non-null parent is still used to
    // build the root's layout params; attaching is done below only on request, so the view handed
    // to bind is always the layout root and never the parent.
    View root = inflater.inflate(R.layout.item_usr_chat_list, parent, false);
    // addView is called directly on parent here, so this branch needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUsrChatListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Each step sets id before searching, so after a break id still holds the id that was not
    // found; lookups run in the order listed, so with both chatcunt and user_name absent the error
    // names chatcunt.
    missingId: {
      id = R.id.chatcunt;
      AppCompatTextView chatcunt = rootView.findViewById(id);
      if (chatcunt == null) {
        break missingId;
      }

      id = R.id.chattime;
      AppCompatTextView chattime = rootView.findViewById(id);
      if (chattime == null) {
        break missingId;
      }

      id = R.id.crd_lst;
      LinearLayoutCompat crdLst = rootView.findViewById(id);
      if (crdLst == null) {
        break missingId;
      }

      id = R.id.img_MLFL;
      CircleImageView imgMLFL = rootView.findViewById(id);
      if (imgMLFL == null) {
        break missingId;
      }

      id = R.id.user_coutry_flg;
      CircleImageView userCoutryFlg = rootView.findViewById(id);
      if (userCoutryFlg == null) {
        break missingId;
      }

      id = R.id.user_lstmsg;
      AppCompatTextView userLstmsg = rootView.findViewById(id);
      if (userLstmsg == null) {
        break missingId;
      }

      id = R.id.user_name;
      AppCompatTextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayoutCompat.
      return new ItemUsrChatListBinding((LinearLayoutCompat) rootView, chatcunt, chattime, crdLst,
          imgMLFL, userCoutryFlg, userLstmsg, userName);
    }
    // getResourceName returns the full package:type/entry name, so when only user_name is absent
    // the message ends in id/user_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
