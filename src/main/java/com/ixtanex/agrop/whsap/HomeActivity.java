package com.ixtanex.agrop.whsap;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Hosts the three tabs in fram_main, Home first, and opens the search screen from its menu.
 */
public class HomeActivity extends AppCompatActivity {

    BottomNavigationView bottom_nav;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        bottom_nav = findViewById(R.id.bottom_nav);
        loadFragment(new GroupHomeFragment());
        bottom_nav.setOnItemSelectedListener(item -> {
            if (item.getItemId() == R.id.category) {
                loadFragment(new GroupCategoryFragment());
            } else if (item.getItemId() == R.id.mygroup) {
                loadFragment(new MyGroupsFragment());
            } else {
                loadFragment(new GroupHomeFragment());
            }
            return true;
        });
    }

    private void loadFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fram_main, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_groups, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.app_bar_search) {
            startActivity(new Intent(this, SearchGroupActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
