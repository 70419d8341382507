/*
 * Lets the user manage a list of sensitive words: it loads the list from LiveRepository, adds
 * words typed into an input and deletes them one at a time. Each successful response leads to
 * refreshWordViews, which rebuilds the row views from wordList, the only copy of the list held
 * here. Adding reloads the whole list from the server, while deleting only removes the item from
 * wordList after the server accepts the call. TextVisibilityWatcher shows the add and clear
 * buttons only while the input has text.
 */
package com.quaronia.live.live.activities

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.hjq.toast.Toaster
import com.quaronia.common.http.model.EmptyData
import com.quaronia.live.R
import com.quaronia.live.activities.TitledActivity
import com.quaronia.live.databinding.ActivityLiveSensitiveWordsBinding
import com.quaronia.live.live.data.SensitiveWordListData
import com.quaronia.live.live.data.providable.LiveRepository
import unnamed.ApiCallback
import unnamed.DensityUtils
import unnamed.LiveLogger
import unnamed.RxTransformers
import unnamed.SimpleTextWatcher

class SensitiveWordActivity : TitledActivity() {
    lateinit var binding: ActivityLiveSensitiveWordsBinding

    /**
     * Latest list from loadWords; it is null until the first response and is edited in place by
     * deleteWord.
     */
    var wordList: SensitiveWordListData? = null

    val textWatcher = TextVisibilityWatcher()

    inner class TextVisibilityWatcher : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            // Length counts the raw text, so spaces alone show the buttons even though addWord
            // ignores blank input.
            val length = s?.toString()?.length ?: 0
            if (length == 0) {
                binding.addButton.visibility = View.GONE
                binding.clearButton.visibility = View.GONE
            } else {
                binding.addButton.visibility = View.VISIBLE
                binding.clearButton.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLiveSensitiveWordsBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        initView()

        loadWords()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Detaches the watcher added in initView.
        binding.wordInput.removeTextChangedListener(textWatcher)
    }

    fun initView() {
        setCenterTitle(getString(R.string.live_sensitive_word))

        binding.wordInput.addTextChangedListener(textWatcher)
        binding.clearButton.setOnClickListener {
            binding.wordInput.setText("")
        }

        binding.addButton.setOnClickListener {
            addWord()
            LiveLogger.logLiveCreateClick(this, "sensitive_add")
        }
    }

    fun addWord() {
        val word = binding.wordInput.text?.toString()
        // Blank or whitespace-only input is dropped, but otherwise the untrimmed text is sent.
        // word is non-null past here because TextUtils.isEmpty returns true for null.
        if (TextUtils.isEmpty(word?.trim())) {
            return
        }

        LiveRepository.getInstance()
            .submitAnchorReport(word!!)
            .compose(RxTransformers.bindLifecycle(this))
            .subscribe(object : ApiCallback<EmptyData?>() {
                override fun onSuccess(userResponse: EmptyData?) {
                    Toaster.show(R.string.live_add_sensitive_word_success)
                    // Clearing the input also hides the add and clear buttons through the watcher,
                    // and the list is fetched again so that it includes the new word.
                    binding.wordInput.setText("")
                    loadWords()
                }
            })
    }

    fun deleteWord(item: SensitiveWordListData.WordItem) {
        // Sends the word's wordId; nothing changes locally unless the call succeeds.
        LiveRepository.getInstance()
            .getPkStatusByType(item.wordId)
            .compose(RxTransformers.bindLifecycle(this@SensitiveWordActivity))
            .subscribe(object : ApiCallback<EmptyData?>() {
                override fun onSuccess(userResponse: EmptyData?) {
                    // The item is removed by equality from the current list rather than fetched
                    // again; if wordList or its items are null, nothing is redrawn.
                    wordList?.wordItems?.let {
                        it.remove(item)
                        refreshWordViews()
                    }
                }
            })
    }

    fun loadWords() {
        LiveRepository.getInstance()
            .sensitiveWords
            .compose(RxTransformers.bindLifecycle(this))
            .subscribe(object : ApiCallback<SensitiveWordListData?>() {
                override fun onSuccess(userResponse: SensitiveWordListData?) {
                    // A null response makes refreshWordViews hide the whole list section.
                    wordList = userResponse
                    refreshWordViews()
                }
            })
    }

    fun refreshWordViews() {
        // Every refresh rebuilds all rows from scratch, so no stale row remains after a delete.
        binding.wordContainer.removeAllViews()
        if (wordList?.wordItems.isNullOrEmpty()) {
            binding.wordListTitle.visibility = View.GONE
            binding.wordContainer.visibility = View.GONE
            binding.wordContainer.removeAllViews()
            return
        }
        binding.wordListTitle.visibility = View.VISIBLE
        binding.wordContainer.visibility = View.VISIBLE

        val inflater = LayoutInflater.from(this@SensitiveWordActivity)
        wordList?.wordItems?.forEach { item ->
            val view = inflater.inflate(
                R.layout.live_item_sensitive_word_list,
                binding.wordContainer,
                false
            )
            view.findViewById<TextView>(R.id.tv_word).also {
                it.text = item.words
                // Caps the word's width at the screen width less 76 dp; on a 1080-pixel-wide
                // screen at 3 pixels per dp that gives 1080 - 228 = 852 pixels.
                it.maxWidth = DensityUtils.getScreenWidth() - DensityUtils.dpToPx(76)
            }
            view.findViewById<ImageView>(R.id.iv_delete).also {
                it.setOnClickListener {
                    // Each row's delete button captures its own item, which deleteWord removes
                    // only after the server accepts the call.
                    deleteWord(item)
                }
            }
            binding.wordContainer.addView(view)
        }
    }
}
