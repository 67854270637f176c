package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

/** The views of layout/department_item.xml. */
public final class DepartmentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DepartmentHeaderBinding header;

  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final LinearLayout flVariantsContact;

  @NonNull
  public final GoulashButton btnShowOnMap;

  @NonNull
  public final GoulashButton btnCallDepartment;

  @NonNull
  public final GoulashButton btnShowLegalInfo;

  @NonNull
  public final GoulashButton btnBuildRouteDepartment;

  @NonNull
  public final Group groupExpandedViews;

  private DepartmentItemBinding(@NonNull ConstraintLayout rootView, @NonNull DepartmentHeaderBinding header, @NonNull RecyclerView rvPhotos, @NonNull LinearLayout flVariantsContact, @NonNull GoulashButton btnShowOnMap, @NonNull GoulashButton btnCallDepartment, @NonNull GoulashButton btnShowLegalInfo, @NonNull GoulashButton btnBuildRouteDepartment, @NonNull Group groupExpandedViews) {
    this.rootView = rootView;
    this.header = header;
    this.rvPhotos = rvPhotos;
    this.flVariantsContact = flVariantsContact;
    this.btnShowOnMap = btnShowOnMap;
    this.btnCallDepartment = btnCallDepartment;
    this.btnShowLegalInfo = btnShowLegalInfo;
    this.btnBuildRouteDepartment = btnBuildRouteDepartment;
    this.groupExpandedViews = groupExpandedViews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepartmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepartmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach false returns the ConstraintLayout root itself, not parent. attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.department_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepartmentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      // header is the root of the included department_header. It is found as a plain View and
      // bound below, so its own children are checked before rv_photos.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // This call throws its own NullPointerException naming a header child, or ClassCastException
      // for a non-ConstraintLayout root. The message below is then not reached.
      DepartmentHeaderBinding header = DepartmentHeaderBinding.bind(headerView);

      id = R.id.rv_photos;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.fl_variants_contact;
      LinearLayout flVariantsContact = ViewBindings.findChildViewById(rootView, id);
      if (flVariantsContact == null) {
        break missingId;
      }

      id = R.id.btn_show_on_map;
      GoulashButton btnShowOnMap = ViewBindings.findChildViewById(rootView, id);
      if (btnShowOnMap == null) {
        break missingId;
      }

      id = R.id.btn_call_department;
      GoulashButton btnCallDepartment = ViewBindings.findChildViewById(rootView, id);
      if (btnCallDepartment == null) {
        break missingId;
      }

      id = R.id.btn_show_legal_info;
      GoulashButton btnShowLegalInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnShowLegalInfo == null) {
        break missingId;
      }

      id = R.id.btn_build_route_department;
      GoulashButton btnBuildRouteDepartment = ViewBindings.findChildViewById(rootView, id);
      if (btnBuildRouteDepartment == null) {
        break missingId;
      }

      id = R.id.group_expanded_views;
      // bind only checks that the Group exists below the root, not which views it references.
      Group groupExpandedViews = ViewBindings.findChildViewById(rootView, id);
      if (groupExpandedViews == null) {
        break missingId;
      }

      // ClassCastException if the root of department_item is not a ConstraintLayout.
      return new DepartmentItemBinding((ConstraintLayout) rootView, header, rvPhotos, flVariantsContact, btnShowOnMap, btnCallDepartment, btnShowLegalInfo, btnBuildRouteDepartment, groupExpandedViews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
